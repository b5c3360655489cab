package com.zalletia.hobay.data.response;

/**
 * The festival icon shown on product pictures and pages.
 */
public class ListProductIconResp {
    public String iconUrl;
    public String acrossUrl;
    public boolean isShow;
}
