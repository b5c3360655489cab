package com.zalletia.hobay.data.response.home.message;

public class DishonestyResp {
}
