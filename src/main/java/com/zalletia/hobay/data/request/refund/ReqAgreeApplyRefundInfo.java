package com.zalletia.hobay.data.request.refund;

/**
 * The seller agrees to a refund application of an order.
 */
public class ReqAgreeApplyRefundInfo {
    public long orderId;
    public long refundApplyId;

    public ReqAgreeApplyRefundInfo(long orderId, long refundApplyId) {
        this.orderId = orderId;
        this.refundApplyId = refundApplyId;
    }
}
