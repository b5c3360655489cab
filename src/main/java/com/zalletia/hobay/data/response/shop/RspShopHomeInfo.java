package com.zalletia.hobay.data.response.shop;

public class RspShopHomeInfo {
}
