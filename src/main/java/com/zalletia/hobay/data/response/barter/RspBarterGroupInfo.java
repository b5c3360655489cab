package com.zalletia.hobay.data.response.barter;

import java.util.List;

/**
 * A barter group as its detail page shows it: what it is, where and until when, who leads it, how
 * many take part and how the wanted categories are taken up.
 */
public class RspBarterGroupInfo {
    public long id;
    public String title;
    public String coverImage;
    public String introduce;//介绍
    public String address;//交易地点
    public String rental;//场地费用
    public Double volume;//成交额
    public int remainingTime;//剩余天数
    public int merchantNum;//采购商户数
    public int wantBuyNum;//求购数
    public Double purchasePower;//采购力
    public int enterpriseNum;//参与企业数
    public int matching;//匹配度(%)
    public String desiredClass;//求购类目
    public List<CategoryRatio> categoryRatios;//类目占比
    public String colonelHead;//团长头像
    public String colonelName;
    public String colonelCompany;
    public List<String> informations;//动态
    public boolean joined;//已加入或已申请
    public boolean member;//已加入
    public long colonelId;//团长

    /**
     * A wanted category and the share of it already taken up (0 to 100).
     */
    public static class CategoryRatio {
        public String name;
        public int ratio;
    }
}
