package com.zalletia.hobay.data.response.staff;

/**
 * A payment a staff member made from his share of the company's wallet: the kind of trade (type),
 * the amount, whether it was refunded (cancelType) and when.
 */
public class RspStaffBill {
    public long id;
    public int type;
    public int cancelType;
    public double money;
    public long date;
}
