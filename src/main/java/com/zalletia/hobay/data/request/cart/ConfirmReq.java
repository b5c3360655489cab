package com.zalletia.hobay.data.request.cart;

/**
 * One stock item of a product bought at once, with its number.
 */
public class ConfirmReq {
    public long productId;
    public long productStockId;
    public int num;

    public ConfirmReq(long productId, long productStockId, int num) {
        this.productId = productId;
        this.productStockId = productStockId;
        this.num = num;
    }
}
