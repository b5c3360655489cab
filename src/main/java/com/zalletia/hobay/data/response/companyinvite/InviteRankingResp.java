package com.zalletia.hobay.data.response.companyinvite;

import java.util.List;

/**
 * The company invitation's reward for one invitation (CBP) and the ranking of the inviters.
 */
public class InviteRankingResp {
    public double cbp;
    public List<InviteRanking> inviteRankings;
}
