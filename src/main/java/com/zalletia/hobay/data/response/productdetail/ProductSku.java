package com.zalletia.hobay.data.response.productdetail;

public class ProductSku {
    public String value;
    public String imageUrl;
}
