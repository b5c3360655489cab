package com.zalletia.hobay.data.request.refund;

/**
 * The buyer withdraws a refund application of an order.
 */
public class ReqCancelRefundInfo {
    public long orderId;
    public long refundApplyId;

    public ReqCancelRefundInfo(long orderId, long refundApplyId) {
        this.orderId = orderId;
        this.refundApplyId = refundApplyId;
    }
}
