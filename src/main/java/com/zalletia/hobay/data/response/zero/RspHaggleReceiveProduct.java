/*
 * Carries a single value, the secretId string.
 */
package com.zalletia.hobay.data.response.zero;

public class RspHaggleReceiveProduct {
    public String secretId;
}
