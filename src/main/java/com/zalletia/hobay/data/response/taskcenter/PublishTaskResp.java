package com.zalletia.hobay.data.response.taskcenter;

/**
 * A published task's red-packet pool to pay: the trade, the task (sourceId) and the amount.
 */
public class PublishTaskResp {
    public String tradeNum;
    public long sourceId;
    public double payAmount;
}
