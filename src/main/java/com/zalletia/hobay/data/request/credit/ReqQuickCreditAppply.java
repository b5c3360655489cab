package com.zalletia.hobay.data.request.credit;

/**
 * An application for a temporary credit: the amount wanted and what it is for.
 */
public class ReqQuickCreditAppply {
    public double amount;
    public String purpose;

    public ReqQuickCreditAppply(double amount, String purpose) {
        this.amount = amount;
        this.purpose = purpose;
    }
}
