package com.zalletia.hobay.data.response.staff;

/**
 * The sum of the staff's payments on the company's wallet, of one month or of all.
 */
public class RspMortgageBillTotal {
    public double total;
    public int count;
}
