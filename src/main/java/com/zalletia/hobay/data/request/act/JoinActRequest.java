package com.zalletia.hobay.data.request.act;

public class JoinActRequest {
}
