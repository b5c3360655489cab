package com.zalletia.hobay.data.response.main.me;

public class MeUserDetailResp {
}
