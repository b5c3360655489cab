package com.zalletia.hobay.data.response.me.partner;

/**
 * A document of the partner programme (plan, protocol), as a web page.
 */
public class PartnerDocsResp {
    public String title;
    public String url;
}
