package com.zalletia.hobay.data.response.supermarket;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of a supermarket: its first goods, the share of each category and its first members.
 */
public class MarketInfoResp {
    public List<TopProduct> topProduct = new ArrayList<>();
    public List<CategoryShare> categorySotrageVo = new ArrayList<>();
    public List<Member> member = new ArrayList<>();

    public static class TopProduct {
        public long id;
        public String imageUrl;
    }

    /**
     * A category and its share of the goods (0.375 for 37.5%).
     */
    public static class CategoryShare {
        public String categoryName;
        public double categoryPercent;
    }

    public static class Member {
        public long userId;
        public String headPortrait;
    }
}
