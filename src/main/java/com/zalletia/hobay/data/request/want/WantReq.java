package com.zalletia.hobay.data.request.want;

public class WantReq {
}
