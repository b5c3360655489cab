package com.zalletia.hobay.data.response.me.partner;

/**
 * A partner ranked by what he brought in: cash and barter credit.
 */
public class PartnerContributionResp {
    public long userId;
    public String logo;
    public String userName;
    public String companyName;
    public double cash;
    public double cbp;
}
