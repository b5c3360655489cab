package com.zalletia.hobay.data.response.me.partner;

/**
 * The certificate the platform issued to a partner.
 */
public class PartnerCertificationResp {
    public String name;
    public String note;
    public String imgUrl;
}
