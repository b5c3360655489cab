package com.zalletia.hobay.data.request.business;

public class HuanFriendDetailsReq {
}
