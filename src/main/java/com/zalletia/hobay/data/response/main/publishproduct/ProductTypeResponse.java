package com.zalletia.hobay.data.response.main.publishproduct;

public class ProductTypeResponse {
}
