package com.zalletia.hobay.data.response.auction.submitbail;

public class EnrollAndPayResp {
}
