/*
 * Holds an association membership order to pay: its id, order number, trade number and amount.
 */
package com.zalletia.hobay.data.response.buassociataion;

public class OrderAssociationOrderInfo {
    public Long ordersId;//已有的订单，没有则为null
    public String ordersNum;
    public String tradeNum;
    public double payAmount;
}
