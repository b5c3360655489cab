package com.zalletia.hobay.data.response;

import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;

/**
 * A product in a shop's list: title, first picture, price and its discount (type 1 in tenths,
 * type 2 a sale price).
 */
public class RspSimpleProductInfo {
    public long id;
    public String title;
    public String imageUrl;
    public double price;
    public String productType;
    public long mainStorageId;
    public Integer type;
    public Double discount;
    public Double salePrice;
    public int renqi;
    public int barterCircle;

    /**
     * The price after the discount, or null without one.
     */
    public Double getDiscount() {
        return DiscountPriceUtils.getDiscountPrice(type, price, salePrice, discount);
    }

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }
}
