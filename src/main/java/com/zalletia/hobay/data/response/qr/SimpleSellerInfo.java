package com.zalletia.hobay.data.response.qr;

/**
 * The payee a scanned pay code names.
 */
public class SimpleSellerInfo {
    public long userId;
    public String nickname;
    public String headPortrait;
}
