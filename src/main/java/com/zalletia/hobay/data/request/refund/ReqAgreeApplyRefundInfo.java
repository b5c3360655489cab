package com.zalletia.hobay.data.request.refund;

public class ReqAgreeApplyRefundInfo {
}
