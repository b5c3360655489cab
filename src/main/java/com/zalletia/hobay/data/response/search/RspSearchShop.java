package com.zalletia.hobay.data.response.search;

public class RspSearchShop {
}
