package com.zalletia.hobay.data.response.main.home;

import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;

/**
 * A product card of the home page's product sections.
 */
public class HomeProductResp {
    public long id;
    public String title;
    public String imageUrl;
    public Double price;
    public Double salePrice;
    public String productType;
    public long mainStorageId;
    public Integer discountType;//1 折扣 2 特价
    public Double discount;
    public int barterCircle;

    /**
     * The price after the discount, or null without one.
     */
    public Double getPrice() {
        return price == null ? null : DiscountPriceUtils.getDiscountPrice(discountType, price, salePrice, discount);
    }

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }
}
