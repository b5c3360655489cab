package com.zalletia.hobay.data.request.refund;

/**
 * The seller refuses a refund application: a reason (index of the refuse-reason list) and a note.
 */
public class ReqRefuseRefundInfo {
    public long orderId;
    public long refundApplyId;
    public int refuseReason;
    public String refuseNote;
}
