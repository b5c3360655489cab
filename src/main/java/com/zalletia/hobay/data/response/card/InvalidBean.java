package com.zalletia.hobay.data.response.card;

/**
 * A cart line that can no longer be bought, and why.
 */
public class InvalidBean {
    public String title;
    public String reason;
    public String mainImageUrl;
}
