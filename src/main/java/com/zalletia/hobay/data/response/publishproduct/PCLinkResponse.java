package com.zalletia.hobay.data.response.publishproduct;

/**
 * Where the PC publishing tool is and the password that opens it.
 */
public class PCLinkResponse {
    public String address;
    public String code;
}
