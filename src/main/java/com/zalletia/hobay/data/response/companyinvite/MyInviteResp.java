package com.zalletia.hobay.data.response.companyinvite;

import java.util.List;

/**
 * The user's invitation records: how many joined, the CBP earned, and who.
 */
public class MyInviteResp {
    public int inviteNum;
    public double totalCbp;
    public List<Invited> invites;

    public static class Invited {
        public String nickName;
        public String phone;
        public long createTime;
        public double cbp;
    }
}
