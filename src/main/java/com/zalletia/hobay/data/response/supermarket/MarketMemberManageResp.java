/*
 * One member record of a market for management screens, with contact, sign-up, trading and income
 * details. Nullable amounts and ids are boxed, so an absent value stays null rather than 0.
 */
package com.zalletia.hobay.data.response.supermarket;

import android.text.TextUtils;

public class MarketMemberManageResp {
    public long id;
    public String address;
    public String companyName;
    public Double cbpIncomeBalance;
    public Double cbpIncomePurchase;
    public Double cbpIncomeTotal;
    public long createTime;
    public String userPhone;
    public String headPortrait;
    public Long updateTime;
    public String nickname;
    public String needProductNote;
    public String note;
    public String productAmountNote;
    public String productNote;
    public Long userId;
    public String username;
    public long latestTradingTime;
    public String signAddress;
    public long signTime;
    public String signPhone;
    public int status;

    /**
     * Wraps a non-empty name in brackets, e.g. "Shop" becomes "(Shop)". A null or empty name gives
     * "", so the result can be appended to other text directly.
     */
    public String getCompanyName() {
        return TextUtils.isEmpty(companyName) ? "" : "(" + companyName + ")";
    }
}
