package com.zalletia.hobay.data.response;

public class RspSimpleProductInfo {
}
