package com.zalletia.hobay.data.response.companyinvite;

/**
 * An inviter of the ranking: the CBP all their invitations earned.
 */
public class InviteRanking {
    public String nickName;
    public String headPortrait;
    public double totalCbp;
}
