package com.zalletia.hobay.data.response.act;

import java.util.List;

public class ActInfoResponse {
    public long id;
    public String title;
    public int heatNum;//热度
    public int count;//已报名
    public int totalCount;//名额
    public int isOver;//1 报名已结束
    public long endTime;
    public long beginTime;
    public String priceScope;//价格区间
    public int realDelete;//1 已删除 2 已下架
    public List<PromotionImagesBean> promotionImages;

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
