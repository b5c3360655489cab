package com.zalletia.hobay.data.response.wallet;

/**
 * The service charge of an order.
 */
public class ChargePay {
    public double cbpCommission;//CBP服务费
    public double cashCommission;//人民币服务费
    public double returnMoney;//充值赠送
    public double saveMoney;//节省
}
