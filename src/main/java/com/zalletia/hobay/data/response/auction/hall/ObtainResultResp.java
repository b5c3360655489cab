package com.zalletia.hobay.data.response.auction.hall;

public class ObtainResultResp {
}
