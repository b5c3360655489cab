package com.zalletia.hobay.data.response.main.home;

import android.text.TextUtils;

import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;

/**
 * A new product of the home feed and its "more" list.
 */
public class NewProductResp {
    public long id;
    public long productId;
    public String title;
    public String imageUrl;
    public Double price;
    public String productType;
    public long mainStorageId;
    public int barterCircle;
    public Integer discountType;
    public Double discount;
    public Double salePrice;
    public int firstCategory;
    public String province;
    public String city;
    public String area;
    public String locationName;
    public Double distance;//距离
    public int label;//0 无 1 HOT 2 NEW

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }

    /**
     * The price after the discount, or null without one.
     */
    public Double getDistancePrice() {
        return DiscountPriceUtils.getDiscountPrice(discountType, price == null ? 0 : price, salePrice, discount);
    }

    /**
     * The province, then the city when it differs.
     */
    public CharSequence getFixedAddress() {
        String address = TextUtils.isEmpty(province) ? "" : province;
        if (!TextUtils.isEmpty(city) && !TextUtils.equals(province, city)) {
            address = address + city;
        }
        return address;
    }

    /**
     * The most precise place known: the business area, district, city or province.
     */
    public String getBusinessArea() {
        if (!TextUtils.isEmpty(locationName)) return locationName;
        if (!TextUtils.isEmpty(area)) return area;
        if (!TextUtils.isEmpty(city)) return city;
        if (!TextUtils.isEmpty(province)) return province;
        return "";
    }
}
