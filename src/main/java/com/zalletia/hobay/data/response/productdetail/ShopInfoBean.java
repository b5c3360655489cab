package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.response.shop.RspShopBaseInfo;

/**
 * The seller's shop as the product page shows it.
 */
public class ShopInfoBean {
    public RspShopBaseInfo storeinformation;
}
