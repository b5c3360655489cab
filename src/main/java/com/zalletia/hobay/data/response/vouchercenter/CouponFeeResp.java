package com.zalletia.hobay.data.response.vouchercenter;

public class CouponFeeResp {
}
