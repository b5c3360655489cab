package com.zalletia.hobay.data.response.me.assets;

import com.zalletia.hobay.utils.PriceUtils;

/**
 * The user's assets: barter credit (CBP) available and earned, credit granted, service charge,
 * coupons and cash.
 */
public class MyAssets {
    public double cbpAvailable;//可用易贝
    public double cbpIncome;//易贝余额，负数为应还
    public double totalCredit;//信用易贝
    public int hasApplyTempCredit;//1 已申请临时易贝
    public double commission;//服务费余额
    public double coupon;//易贝卡
    public double cash;//现金余额
    public double withdrawCash;//可提现
    public double totalAssets;//总资产
    public double storageCbpIncome;//超市易贝余额
    public StorageAssets storageAssestsVo;//超市资产

    /**
     * The user's supermarket credit: what the platform granted (the first time) and what was paid
     * back.
     */
    public static class StorageAssets {
        public boolean isFirst;
        public double storageCbpIncomeFromPlatform;
        public double storageCbpRepay;
    }

    public double getCbpAvailable() {
        return cbpAvailable;
    }

    /** The CBP earned, formatted; never below zero. */
    public String getIncome() {
        return PriceUtils.formatPrice(Math.max(cbpIncome, 0));
    }
}
