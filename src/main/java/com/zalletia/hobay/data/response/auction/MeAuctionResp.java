/*
 * Holds one auction from the user's own list: prices, deposit, refund and payment status, and
 * order link.
 */
package com.zalletia.hobay.data.response.auction;

public class MeAuctionResp {

    public long bId;
    public int refund;
    public String imgeUrl;
    public String name;
    public long id;
    public double currentPrice;
    public long orderId;
    public double securityPayment;
    public long nowTime;
    public int status;

    public long time;
    public int payStatus;

    private double price;

    public double getPrice() {
        // Falls back to currentPrice when price is 0, so price 0 with currentPrice 120 returns
        // 120.
        return price == 0 ? currentPrice : price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
