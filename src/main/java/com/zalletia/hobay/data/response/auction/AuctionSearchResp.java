package com.zalletia.hobay.data.response.auction;

public class AuctionSearchResp {
}
