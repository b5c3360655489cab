package com.zalletia.hobay.data.response.staff;

/**
 * A staff member of the user's company, with the wage paid in barter credit.
 */
public class RspStaffList {
    public long id;
    /** The staff member's user id, by which his page (StaffInfoAct) asks for him. */
    public long userId;
    public String name;
    public String phone;
    public double salary;
    /** The part of the company's wallet he may pay with each month, and the share of a payment it covers. */
    public double shareLimit;
    public double ratio;
}
