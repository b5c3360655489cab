package com.zalletia.hobay.data.response.me.assets;

import java.util.List;

/**
 * The service-charge recharge page: the user's member grade and what was recharged so far, and
 * the recharge amounts on offer with what each gives on top.
 */
public class RechargeResp2 {
    public int currentGradeId;//当前会员等级
    public String currentGradeName;
    public double totalRecharge;//累计充值
    public List<ChargeAndGiveResultBean> chargeAndGiveResult;//充值金额及赠送

    /**
     * One recharge amount and its gift; isCustom marks the entry for an amount the user types.
     */
    public static class ChargeAndGiveResultBean {
        public double payAmount;
        public double give;
        public boolean isCustom;
    }
}
