package com.zalletia.hobay.data.response;

/**
 * One picture of a product.
 */
public class ProductImagesBean {
    public long id;
    public long productId;
    public String imageUrl;
    public int orders;//排序
}
