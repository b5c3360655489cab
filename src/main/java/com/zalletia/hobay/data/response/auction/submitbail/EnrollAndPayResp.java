package com.zalletia.hobay.data.response.auction.submitbail;

/**
 * The deposit's order of an enrolment, to be paid.
 */
public class EnrollAndPayResp {
    public double payAmount;
    public String tradeNum;
    public long orderId;
    public String orderNum;
}
