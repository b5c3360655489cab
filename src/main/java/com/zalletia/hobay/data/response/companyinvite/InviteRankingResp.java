package com.zalletia.hobay.data.response.companyinvite;

public class InviteRankingResp {
}
