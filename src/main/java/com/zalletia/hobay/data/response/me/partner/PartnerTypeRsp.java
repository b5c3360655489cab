package com.zalletia.hobay.data.response.me.partner;

public class PartnerTypeRsp {
}
