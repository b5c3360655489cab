package com.zalletia.hobay.data.request.publishproduct;

/**
 * One of the user's goods in a batch action (put on sale, take off, delete).
 */
public class ProductManageDetailReq {
    public long productId;

    public ProductManageDetailReq() {
    }

    public ProductManageDetailReq(long productId) {
        this.productId = productId;
    }
}
