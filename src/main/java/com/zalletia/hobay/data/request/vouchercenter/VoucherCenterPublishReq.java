package com.zalletia.hobay.data.request.vouchercenter;

public class VoucherCenterPublishReq {
}
