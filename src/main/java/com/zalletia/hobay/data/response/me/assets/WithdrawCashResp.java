package com.zalletia.hobay.data.response.me.assets;

/**
 * The cash that can be withdrawn.
 */
public class WithdrawCashResp {
    public double cash;
    public double withdrawCash;//提现中
}
