package com.zalletia.hobay.data.response.card.confirmorder;

/**
 * An order just made, to be paid: its id, number, trade number and amount.
 */
public class BuyOrderParamsBean {
    public long orderId;
    public String orderNum;
    public String tradeNum;
    public double ordersAmount;
}
