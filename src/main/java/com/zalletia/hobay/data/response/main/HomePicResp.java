package com.zalletia.hobay.data.response.main;

public class HomePicResp {
}
