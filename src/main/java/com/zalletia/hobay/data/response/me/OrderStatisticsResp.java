package com.zalletia.hobay.data.response.me;

/**
 * The order counts of the "me" page: purchases and sales in the last 60 days, and what waits on
 * the user.
 */
public class OrderStatisticsResp {
    public int buyOrderNum;
    public double buyOrderAmount;
    public int couponNUm;
    public int saleOrderNum;
    public double saleOrderAmount;
    public int toConfirmOrderNum;
    public int toSendNum;
    public double toRecieveAmount;
}
