package com.zalletia.hobay.data.response.me.partner;

/**
 * One of the user's partners: who, his company logo, and the commission earned through him in
 * cash and in barter credit.
 */
public class MePartnerResp {
    public long id;
    public String nickname;
    public String companyLogo;
    public double cashCommission;
    public double cbpCommission;
}
