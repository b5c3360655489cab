package com.zalletia.hobay.data.response.supermarket;

/**
 * A member's purchase in the owner's supermarket: the order it opens (type 1 goods, else a card or
 * service) when the owner may see it (permission 1).
 */
public class MarketOrderResp {
    public long orderId;
    public int type;
    public int permission;
    public String productName;
    public Double payAmount;
    public long createTime;
}
