package com.zalletia.hobay.data.response.me.partner;

import java.util.List;

/**
 * A document of the partner programme (plan, protocol), as a web page; the partner contract as
 * its page pictures, base64 data (baseStr) or their addresses (imgUrl).
 */
public class PartnerDocsResp {
    public String title;
    public String url;
    public List<String> baseStr;
    public List<String> imgUrl;
}
