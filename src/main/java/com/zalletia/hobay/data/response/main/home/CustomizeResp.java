package com.zalletia.hobay.data.response.main.home;

public class CustomizeResp {
}
