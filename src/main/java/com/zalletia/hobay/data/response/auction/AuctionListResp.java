/*
 * Holds one auction entry from the server list: timing, current and starting prices, check status,
 * counters, bid data and image URLs.
 */
package com.zalletia.hobay.data.response.auction;

import java.util.List;

public class AuctionListResp {

    public long id;
    public String name;
    public long beginTime;
    public long endTime;
    public double currentPrice;
    public int applerNumber;
    public String checkStatus;
    public int browserNum;
    public int status;
    public double price;
    public long readTime;
    public String securityPayment;
    public long createTime;
    public int bidCount;
    public int bidNumber;
    public long currentTime;
    public List<AuctionOlProductImagesBean> auctionOlProductImages;

    public static class AuctionOlProductImagesBean {

        public String imgUrl;
    }
}
