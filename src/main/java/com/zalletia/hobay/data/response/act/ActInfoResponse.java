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
    public String provinceName;
    public String cityName;
    public String areaName;
    public String address;
    public double lat;
    public double lon;
    public String phone;
    public String content;//活动详情，##之间为图片
    public List<PromotionImagesBean> promotionDescriptionImages;
    public List<PromotionOptionsBean> promotionOptions;//报名类型
    public List<PromotionConditionsBean> promotionConditions;//报名需填写的信息
    public List<PromotionPaywaysBean> promotionPayways;//支持的支付方式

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
        public long id;
        public long promId;
        public String name;
        public String description;
        public double price;
        public int num;//名额，0及以下为不限
        public int usedNum;//已用名额
    }

    public static class PromotionConditionsBean {
        public String name;
    }

    public static class PromotionPaywaysBean {
        public int payType;//1 现金
    }
}
