package com.zalletia.hobay.data.response.wallet;

public class GradeInfoResp {
}
