package com.zalletia.hobay.data.response.auction.detail;

/**
 * Whether the user has signed up (and paid the bail) for an auction: 1 yes.
 */
public class AuctionDetailIsApplyer {
    public int isApplyer;
}
