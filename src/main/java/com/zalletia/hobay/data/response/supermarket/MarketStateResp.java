/*
 * Adds cover, counts, owner details and an apply flag to the inherited market state.
 */
package com.zalletia.hobay.data.response.supermarket;

public class MarketStateResp extends MarketState {
    public long id;
    public String coverImageUrl;
    public String note;
    public long storageId;
    public String title;

    public int signNum;
    public int productNum;
    public String headPortrait;
    public String username;
    public String companyName;

    public int applyFlag;
    /**
     * The last two terms match isBelong, so this is true when applyFlag is 1 or when the market
     * counts as the user's own.
     */
    public boolean hide() {
        return applyFlag == 1 || storageType == 1 || (storageType == 2 && memberStatus == 1);
    }
}
