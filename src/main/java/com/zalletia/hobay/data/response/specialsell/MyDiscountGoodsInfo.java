package com.zalletia.hobay.data.response.specialsell;

public class MyDiscountGoodsInfo {
}
