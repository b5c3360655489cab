package com.zalletia.hobay.data.response.order;

/**
 * When an order reached a status (batchOrders/queryOrderFlow).
 */
public class OrderFlow {
    public long orderId;
    public int status;
    public Long createTime;
}
