package com.zalletia.hobay.data.response.me;

/**
 * A shop the user follows, with its number of fans.
 */
public class AttentionResp {
    public long id;
    public long storeId;
    public int sum;
    public AttentionShop attentionShop;

    public static class AttentionShop {
        public long userId;
        public String shopName;
        public String shopLogo;
    }
}
