/*
 * Models one cart line item together with its seller details and chosen specification values. The
 * helper methods pick display text for the seller and for an invalid item by falling back through
 * several optional fields.
 */
package com.zalletia.hobay.data.response.card;

import android.text.TextUtils;

import java.util.List;

public class CardResponse {

    public boolean isCheck;
    public int type;//0：普通商品 10：超市商品
    public int conditions;//0=没有优惠券，1=有可领取的优惠券，2=免运费
    public long id;
    public long _id;
    public String productType;
    public long userId;
    public long productId;
    public String productName;
    public String imageUrl;
    public String mainImageUrl;
    public int brandId;
    public String brandName;
    public long productStockId;
    public int qty;
    public double price;
    public String remark;
    public long sellerCompanyId;
    public long sellerUserId;
    /**
     * discount, salePrice and discountType are boxed types, so a missing value stays null instead
     * of defaulting to zero.
     */
    public Double discount;//优惠金额
    public Double salePrice;//单品销售价
    public Integer discountType;//是否有优惠：1=整单优惠，2=多件优惠，5=满赠，null=无优惠
    public int freight;//1=包邮
    public String sellerCompanyLogo;
    public String sellerShopPortrait;
    public String sellerCompanyName;
    public String sellerUserName;
    public String sellerNickname;
    public String sellerHeadPortrait;
    public String sellerShopName;
    public String sellerName;
    public String deliveryWay; // 送货方式（1-物流 2-送货到公司 3-送货上门 4-到店自提 5-到店体验） 会有多种值
    public int usableQty;//商品库存

    /**
     * 是否有限购，0是不限购，n为限购数量
     */
    public int limitBuyQty;

    /**
     * 已购买的数量
     */
    public int hasBuyQty;

    /**
     * 失效原因 1=商品下架，2=商品信息已更新……
     */
    public int invalidReason;
    public List<SpecificationSkusBean> specificationSkus;

    /**
     * Only invalidReason 1 gives the delisted text. Every other value, including 0, gives the
     * updated-info text.
     */
    public String getDownReason() {
        return invalidReason == 1 ? "商品已下架" : "商品信息已更新";
    }

    /**
     * Returns the first non-empty name in this order: shop, company, nickname, user name. For
     * example, with an empty shop name and company "X", it returns "X". If all four are empty,
     * sellerName is returned as is, even if it is null.
     */
    public String getSellName() {
        if (!TextUtils.isEmpty(sellerShopName)) return sellerShopName;
        if (!TextUtils.isEmpty(sellerCompanyName)) return sellerCompanyName;
        if (!TextUtils.isEmpty(sellerNickname)) return sellerNickname;
        if (!TextUtils.isEmpty(sellerUserName)) return sellerUserName;
        return sellerName;
    }

    /**
     * Falls back from the shop portrait to the company logo to the personal head portrait. The
     * last one is returned even when it is empty or null.
     */
    public String getSellHead() {
        if (!TextUtils.isEmpty(sellerShopPortrait)) return sellerShopPortrait;
        if (!TextUtils.isEmpty(sellerCompanyLogo)) return sellerCompanyLogo;
        return sellerHeadPortrait;
    }

    /**
     * Holds one specification name and value pair for the stock entry given by productStockId.
     */
    public static class SpecificationSkusBean {

        public long productStockId;
        public long specificationId;
        public String value;
        public String name;
    }
}
