package com.zalletia.hobay.data.response.cash;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat order of a trade, signed by the backend, for the WeChat app to pay.
 */
public class WechatResponse {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
