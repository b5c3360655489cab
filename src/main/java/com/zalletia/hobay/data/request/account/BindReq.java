package com.zalletia.hobay.data.request.account;

public class BindReq {
}
