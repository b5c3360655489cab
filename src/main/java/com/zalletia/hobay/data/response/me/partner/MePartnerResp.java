package com.zalletia.hobay.data.response.me.partner;

/**
 * One of the user's partners.
 */
public class MePartnerResp {
    public long id;
}
