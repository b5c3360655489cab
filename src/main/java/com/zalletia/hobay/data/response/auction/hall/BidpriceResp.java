package com.zalletia.hobay.data.response.auction.hall;

/**
 * The answer to a bid: status "success" or "failure" (too low) and the current price after it.
 */
public class BidpriceResp {
    public String status;
    public double currentPrice;
}
