/*
 * Same fields as CouponDetailResp, except that type is a long here and a shopName string is added
 * next to storeName; it is a plain holder with no logic.
 */
package com.zalletia.hobay.data.response.vouchercenter;

import java.util.List;

public class MyCouponDetailResp {
    public double needAmount;
    public long num;
    public long eachNum;
    public long id;
    public long useNum;
    public long endTime;
    public long updateTime;
    public long type;
    public long userId;
    public long startTime;
    public long scope;
    public long overTime;
    public long ownNum;
    public List<Long> productIds;
    public String shopName;
    public String storeName;
    public double amount;
    public long createTime;
    public double price;
    public long couponUserId;

}
