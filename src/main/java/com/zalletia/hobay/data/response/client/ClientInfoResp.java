package com.zalletia.hobay.data.response.client;

public class ClientInfoResp {
}
