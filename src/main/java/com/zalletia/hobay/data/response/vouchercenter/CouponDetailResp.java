/*
 * Plain public-field holder with no logic for one coupon's details: amounts and prices as doubles,
 * counts, ids and times as longs, an int type, product ids and a store name.
 */
package com.zalletia.hobay.data.response.vouchercenter;

import java.util.List;

public class CouponDetailResp {
    public double needAmount;
    public long num;
    public long eachNum;
    public long id;
    public long useNum;
    public long endTime;
    public long updateTime;
    public int type;
    public long userId;
    public long startTime;
    public long scope;
    public long overTime;
    public long ownNum;
    public List<Long> productIds;
    public String storeName;
    public double amount;
    public long createTime;
    public double price;
    public long couponUserId;

}
