package com.zalletia.hobay.base.view.pay;

/**
 * A payment just made: how, for which trade, and the amount and commission paid.
 */
public class PaySuccessBean {
    public PayMethod payMethod;
    public String tradeNum;
    public double payAmount;
    public double commission;

    public PaySuccessBean() {
    }

    public PaySuccessBean(PayMethod payMethod, String tradeNum) {
        this.payMethod = payMethod;
        this.tradeNum = tradeNum;
    }
}
