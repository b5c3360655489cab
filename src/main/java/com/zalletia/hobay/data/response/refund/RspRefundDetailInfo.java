package com.zalletia.hobay.data.response.refund;

public class RspRefundDetailInfo {
}
