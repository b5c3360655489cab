package com.zalletia.hobay.data.response.cash;

/**
 * What a barter-credit payment took: the amount paid and the commission charged on it.
 */
public class PayCBPResponse {
    public double totalPayAmount;
    public double totalCommissionFee;
}
