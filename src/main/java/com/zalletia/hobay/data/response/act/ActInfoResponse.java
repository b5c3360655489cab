package com.zalletia.hobay.data.response.act;

public class ActInfoResponse {

    /**
     * An image of the activity's description, placed where ##sort## stands in the text.
     */
    public static class PromotionImagesBean {
        public String sort;
        public String imageUrl;
    }

    /**
     * One way to take part (a booth, a ticket) with its price and quota.
     */
    public static class PromotionOptionsBean {
        public String name;
        public String description;
        public double price;
        public int num;//名额，0及以下为不限
        public int usedNum;//已用名额
    }
}
