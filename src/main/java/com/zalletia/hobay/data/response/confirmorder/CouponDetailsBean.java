/*
 * Holds one coupon's amounts, thresholds, validity times, availability code and the product ids it
 * covers, as a Serializable so it can be passed whole between screens. isSelect sits beside these
 * fields as a selection flag.
 */
package com.zalletia.hobay.data.response.confirmorder;

import java.io.Serializable;
import java.util.List;

public class CouponDetailsBean implements Serializable {

    public long id;
    public long createTime;
    public long updateTime;
    public int num;
    public long overTime;
    public int useNum;
    public int type;
    public long startTime;
    public long endTime;
    public double amount;
    public int eachNum;
    public double needAmount;
    public int scope;//0：全场，1：部分
    public long userId;
    public long couponUserId;
    public double unEnoughNeedAmount;
    public int unAvailableType;//unAvailableType:优惠券是否可用，1：有可用的同类商品，2：无可用的同类商品，3：优惠券库存为0,4：优惠券已失效
    public boolean isSelect;
    public String storeName;
    public List<Long> productIds;
    public double price;
    public Object ownNum;
}
