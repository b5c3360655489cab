package com.zalletia.hobay.data.response.HuanBusiness;

public class UserSerachResp {
}
