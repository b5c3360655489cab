package com.zalletia.hobay.data.response.me.partner;

import java.util.List;

/**
 * The user's partnership (焕商): its kind, until when it runs, and what it earned.
 */
public class PartnerInfoResp {
    public String agentTypeName;
    public Long endTime;
    public PartnerBean partnerBean;

    public static class PartnerBean {
        public UserWallet userWallet;
        public List<WalletDetail> walletDetailList;
    }

    public static class UserWallet {
        public double cash;
        public double cbpIncome;
    }

    /**
     * One income: category 1 barter credit, else cash.
     */
    public static class WalletDetail {
        public double changes;
        public Long createTime;
        public int category;
    }
}
