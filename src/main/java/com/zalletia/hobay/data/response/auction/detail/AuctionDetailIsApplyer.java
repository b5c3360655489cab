package com.zalletia.hobay.data.response.auction.detail;

public class AuctionDetailIsApplyer {
}
