/*
 * Holds the auction banner returned by the server: the banner image and its product id, plus
 * overall amount, product and user totals.
 */
package com.zalletia.hobay.data.response.auction;

/**
 * 拍卖banner信息
 */
public class AuctionListBannerResp {

    public AuctionOlBannerBean auctionOlBanner;
    public long id;
    public double totalAmount;
    public int totalProducts;
    public int totalUsers;
    public int checkStatusetCheckStatus;

    public static class AuctionOlBannerBean {

        public long auctionOlProductId;
        public String imageUrl;

    }
}
