package com.zalletia.hobay.data.response.staff;

/**
 * A change of the employee's wages by his company: the monthly quota (type 1) or the share of a
 * payment it covers (type 2).
 */
public class RspPersonWageListItemInfo {
    public String companyName;
    public int type;
    public double shareLimit;
    public double ratio;
    public long createTime;
}
