package com.zalletia.hobay.data.request.cart;

/**
 * One stock item of a product put into the cart, with its number.
 */
public class SaveCartReq {
    public long productId;
    public long productStockId;
    public int num;

    public SaveCartReq(long productId, long productStockId, int num) {
        this.productId = productId;
        this.productStockId = productStockId;
        this.num = num;
    }
}
