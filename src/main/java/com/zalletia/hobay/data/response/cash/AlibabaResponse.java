package com.zalletia.hobay.data.response.cash;

/**
 * The Alipay order of a trade, signed by the backend, for the Alipay app to pay.
 */
public class AlibabaResponse {
    public String orderInfo;
}
