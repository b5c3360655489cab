package com.zalletia.hobay.data.request.familyBuy;

public class ReqFamilyBuyInfo {
}
