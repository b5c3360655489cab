package com.zalletia.hobay.data.response.main.home;

/**
 * A configured picture or line of the home page (banner, notice, template image): what it shows
 * and where a tap leads (type with sourceId, or link).
 */
public class CustomizeResp {
    public long id;
    public String imageUrl;
    public String content;
    /**
     * 1 商品 2 店铺 5 交易委托 6 委托详情 7 拍卖 8 拍卖详情 9 活动 10 活动详情 11 链接 12 特价 13 砍价
     * 14 商超 15 商超详情 16 flutter 页面 17 置换商品
     */
    public Integer type;
    public Long sourceId = 0L;
    public long swapProductId;
    public String link;
    public int imageTemplateId;

    @Override
    public String toString() {
        return id + ":" + imageUrl + ":" + content + ":" + imageTemplateId;
    }
}
