/*
 * Carries one product from a search result list and derives display values from it: a discount
 * price, an address line, a business-area label and several flags. getItemType returns 1 for every
 * instance, so the list adapter always uses the same view type.
 */
package com.zalletia.hobay.data.response.search;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.utils.PriceUtils;

public class RspSearchedProduct implements MultiItemEntity {
    public long id;
    public String imageUrl;
    public String name;
    public double price;
    public int sales;
    public int recommend;
    public String title;
    public long userId;
    public long type;
    public long mainStorageId;
    public String storeName;
    public Double distance;
    public String productType;
    public String province;
    public String city;
    public int popularity;
    public int vipRank;

    /**
     * Private, starts at -1 and is read only by recommend(); it has no link to the public
     * recommend field.
     */
    private int supply = -1;
    public Double discount;
    public int discountType = -1;
    public Double salePrice;

    public boolean recommend() {
        return supply == 1;
    }

    /**
     * For type 1 the discount is scaled by 0.1 before PriceUtils applies it to this.price, and a
     * result of exactly 0 counts as no discount, giving null. Type 2 returns salePrice as is, and
     * other types give null.
     */
    public Double getDiscount() {
        if (discountType == 1) {
            if (discount == null) {
                return null;
            }
            double price = PriceUtils.calculateDiscountPrice(discount * 0.1, this.price);
            if (price == 0) {
                return null;
            }
            return price;
        } else if (discountType == 2) {
            return salePrice;
        }
        return null;
    }

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }

    public int barterCircle;
    /**
     * When city is empty or equals province, only province is shown, or "" if that is empty as
     * well. Otherwise the two are joined with no separator, and an empty province becomes "".
     */
    public CharSequence getFixedAddress() {
        if (TextUtils.isEmpty(city)
                || TextUtils.equals(province, city)) {
            if (TextUtils.isEmpty(province)) {
                return "";
            } else {
                return province;
            }
        }
        String province = TextUtils.isEmpty(this.province) ? "" : this.province;
        String city = TextUtils.isEmpty(this.city) ? "" : this.city;
        return province + city;

    }

    /**
     * Returns the first non-empty value out of locationName, area, city and province, else "".
     */
    public String getBusinessArea() {
        if (!TextUtils.isEmpty(locationName)) {
            return locationName;
        }
        if (!TextUtils.isEmpty(area)) {
            return area;
        }
        if (!TextUtils.isEmpty(city)) {
            return city;
        }
        if (!TextUtils.isEmpty(province)) {
            return province;
        }
        return "";
    }

    /**
     * Starts at 1, so isActive is true unless the data sets another value.
     */
    private int valid = 1;

    public boolean isActive() {
        return valid == 1;
    }

    public String locationName; //商圈
    private String area; //区

    @Override
    public int getItemType() {
        return 1;
    }
}
