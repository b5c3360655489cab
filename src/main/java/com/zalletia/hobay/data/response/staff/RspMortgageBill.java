package com.zalletia.hobay.data.response.staff;

/**
 * A payment the staff made on the company's wallet (质押账单): who paid, how much, whether it was refunded
 * (cancelType) and when.
 */
public class RspMortgageBill {
    public long id;
    public String nickname;
    public int cancelType;
    public double money;
    public long date;
}
