package com.zalletia.hobay.data.response.act;

public class MeActListResponse {
}
