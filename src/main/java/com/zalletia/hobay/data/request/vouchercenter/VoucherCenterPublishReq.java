package com.zalletia.hobay.data.request.vouchercenter;

import java.util.List;

/**
 * A coupon a shop publishes: type 1 free / 2 paid, scope 1 whole shop / 2 the goods in productIds,
 * the claim window startTime-endTime and the expiry overTime.
 */
public class VoucherCenterPublishReq {
    public int type;
    public int scope;
    public List<Long> productIds;
    public double amount;
    public double needAmount;
    public double price;
    public int num;
    public int eachNum;
    public long startTime;
    public long endTime;
    public long overTime;
}
