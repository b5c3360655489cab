package com.zalletia.hobay.data.response.act;

/**
 * The user's application to an activity: its order, the order status (0, 1 not applied, 4
 * applied, 20 cancel pending) and what was paid.
 */
public class ActApplyResponse {
    public long orderId;
    public int orderStatus;
    public double ordersAmount;
}
