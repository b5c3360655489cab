package com.zalletia.hobay.data.request.refund;

/**
 * The buyer sends the goods of a refund back: the carrier and its tracking number.
 */
public class RefundReturnGoodsInfo {
    public long orderId;
    public long refundApplyId;
    public String logisticsCompany;
    public String logisticsNum;
    public String companyNum;
}
