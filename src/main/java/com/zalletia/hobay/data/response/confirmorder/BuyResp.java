package com.zalletia.hobay.data.response.confirmorder;

public class BuyResp {
}
