package com.zalletia.hobay.data.response.productdetail;

public class ProductSku {
}
