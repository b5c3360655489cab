package com.zalletia.hobay.data.request.publishproduct;

public class ProductManageDetailReq {
}
