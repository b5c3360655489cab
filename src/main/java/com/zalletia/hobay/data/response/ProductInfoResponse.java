/*
 * Holds one product as returned by the server for list display, with location, category, status,
 * stock and discount data. It reports a fixed item type of 1 to a multi-type adapter. Helper
 * methods derive display text from the location fields and a corner-badge price from the attached
 * discount. The discount field feeds the three discount getters.
 */
package com.zalletia.hobay.data.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.List;

public class ProductInfoResponse implements MultiItemEntity {
    public long id;
    public String name;//商品库存名称
    public String title;
    public List<ProductImagesBean> productImages;
    public double price;
    public int recommend;
    public long createTime;
    public String updateTime;
    public int renqi;
    public String afterSaleGuarantee;//保障服务
    public Double distance;//距离
    public String updateUser;
    public int firstCategory;
    public int companyReview;
    public String deliveryWay;
    public String freight;
    public String productType;
    public Integer cardType;
    public String description;
    public String address;
    public String remark;
    public String province;
    public String city;
    public String area;
    public String locationName;
    public String companyName;

    public String brandId;
    public int barterCircle;
    public long barterCircleId;
    public String sellWay;
    public String categoryId;
    public String refuseReason;
    public String putaway;
    public String userId;
    public String parentCategoryId;
    public int status;
    public String conditions;
    public boolean swap;
    public String companyId;
    public int version;//版本
    public String orders;//商品编号
    public long mainStorageId;//现货库存Id
    public String storageTitle; //现货库存

    /**
     * Starts at 1; isActive treats any other value as unusable.
     */
    private int valid = 1;//数据是否可用

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }

    @Override
    public int getItemType() {
        // Constant type for the multi-item adapter, so every instance renders with the view type
        // registered for 1.
        return 1;
    }

    public boolean isActive() {
        return valid == 1;
    }

    public CharSequence getFixedAddress() {
        String address = "";
        // If city is missing or equals the province, the province alone is returned (or "" when it
        // is empty too), which avoids a doubled name such as "BeijingBeijing".
        if (TextUtils.isEmpty(city) || TextUtils.equals(province, city)) {
            if (!TextUtils.isEmpty(province)) {
                address = province;
            }
            return address;
        }
        //取区域
        if (!TextUtils.isEmpty(province)) {
            address = address + province;
        }
        if (!TextUtils.isEmpty(city)) {
            address = address + city;
        }
        return address;
    }

    /**
     * 获取商圈
     *
     * @return
     */
    public String getBusinessArea() {
        // Returns the most specific non-empty value among locationName, area, city and province,
        // in that order; "" if all are empty.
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
     * 角标价格
     * type 1: 折扣, 按discount计算折后价, 为0时返回null
     * type 2: 直接取salePrice
     * 其他类型返回null
     *
     * @return
     */
    public Double getDistancePrice() {
        if (discount == null) {
            return null;
        }
        Double currentPrice = null;
        switch (discount.type) {
            case 1:
                if (discount.discount == null) {
                    return null;
                }
                // The discount is on a 10-point scale, so it is scaled by 0.1 before multiplying
                // by price; discount 8 and price 100 give 0.8 × 100 = 80.
                double discountPrice = PriceUtils.multiply(discount.discount.doubleValue() * 0.1, price);
                // A zero result is reported as null, so callers show no badge price instead of 0.
                currentPrice = discountPrice == 0 ? null : discountPrice;
                break;
            case 2:
                currentPrice = discount.salePrice;
                break;
        }

        return currentPrice;
    }

    /**
     * 折扣类型, 无折扣信息时为-1
     *
     * @return
     */
    public int getDistanceType() {
        // -1 marks a missing discount.
        return discount == null ? -1 : discount.type;
    }

    /**
     * 商品折扣
     *
     * @return
     */
    public Double getDistanceNum() {
        return discount == null ? null : discount.discount;
    }

    public RspSingleProductInfo.DiscountBean discount;//折扣信息


    /**
     * Inner (non-static) class, so each instance is tied to an enclosing ProductInfoResponse.
     */
    public class Stock {
        public long usableQty;
        public long qty;
    }

    public List<Stock> productStockWithStockImages;
}
