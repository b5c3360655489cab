package com.zalletia.hobay.data.request.familyBuy;

/**
 * A share wallet setting: the wallet, the user it is shared with, the share ratio (a fraction) and
 * the limit.
 */
public class ReqFamilyBuyInfo {
    public long id;
    public long shareUserId;
    public Double ratio;
    public double shareLimit;
    /**
     * The users a new family pay is opened for, and what the opener calls them.
     */
    public long[] shareUserIds;
    public String shareUserAppellation;
}
