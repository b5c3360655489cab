package com.zalletia.hobay.data.response.gift;

public class MyGiftList {
}
