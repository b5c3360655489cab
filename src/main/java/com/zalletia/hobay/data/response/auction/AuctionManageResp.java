/*
 * Holds one auction in the seller's management list: timing windows, statuses, deposit, order link
 * and prices.
 */
package com.zalletia.hobay.data.response.auction;

public class AuctionManageResp {

    public long id;
    public String imgeUrl;
    public String name;
    public double price;
    public long nowTime;
    public int status;
    public int checkStatus;
    public long beginTime;
    public long endTime;
    public long preBeginTime;
    public long preEndTime;
    public String checkNote;
    public double securityPayment;
    public int timeStatus;
    public int unsaleable;
    public long orderId;

    public long bId;
    public long updateTime;
    public long createTime;
    public long time;
    public long checkTime;
    private double currentPrice;

    public double getCurrentPrice() {
        // A current price of 0 is read as not yet set, so the starting price is shown instead;
        // price 50 with currentPrice 0 returns 50.
        return currentPrice == 0 ? price : currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }
}
