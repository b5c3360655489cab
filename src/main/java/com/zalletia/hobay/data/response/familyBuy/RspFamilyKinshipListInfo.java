package com.zalletia.hobay.data.response.familyBuy;

public class RspFamilyKinshipListInfo {
}
