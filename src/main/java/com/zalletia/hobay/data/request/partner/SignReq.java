package com.zalletia.hobay.data.request.partner;

public class SignReq {
}
