package com.zalletia.hobay.data.response.credit;

/**
 * An application for a temporary credit just made: its id and, when it is to be paid for, the
 * trade number and amount.
 */
public class RspQuickCreditApply {
    public long id;
    public String tradeNum;
    public double payAmount;
}
