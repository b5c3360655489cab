package com.zalletia.hobay.data.response.vouchercenter;

/**
 * The order made to buy a paid coupon: what it costs and the trade to pay.
 */
public class CouponFeeResp {
    public String tradeNum;
    public double totalPayAmount;
}
