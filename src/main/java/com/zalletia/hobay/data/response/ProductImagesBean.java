package com.zalletia.hobay.data.response;

public class ProductImagesBean {
    public long id;
    public long productId;
    public String imageUrl;
}
