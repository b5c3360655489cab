package com.zalletia.hobay.data.response.publishproduct;

public class PCLinkResponse {
}
