package com.zalletia.hobay.data.request.zero;

public class PublishZeroBean {
}
