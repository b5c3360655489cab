package com.zalletia.hobay.data.request.auction;

public class PublishAuctionReq {
}
