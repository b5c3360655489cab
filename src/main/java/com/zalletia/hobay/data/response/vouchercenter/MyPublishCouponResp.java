package com.zalletia.hobay.data.response.vouchercenter;

/**
 * A coupon the user's shop published: its value, the spend it needs, how many were handed out and
 * used, and when it can be used.
 */
public class MyPublishCouponResp {
    public long id;
    public long type;
    public int scope;
    public double amount;
    public double needAmount;
    public double price;
    public int num;
    public int eachNum;
    public int useNum;
    public long startTime;
    public long endTime;
    public long overTime;
}
