package com.zalletia.hobay.data.request.auction;

/**
 * An auction of one of the user's goods: start price, the step of each bid, a deposit and the time
 * it runs (milliseconds). id is set when an auction is edited.
 */
public class PublishAuctionReq {
    public long id;
    public long productId;
    public String name;
    public Double startPrice;
    public Double increasePrice;
    public Double bail;
    public long beginTime;
    public long endTime;
}
