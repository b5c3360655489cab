package com.zalletia.hobay.data.response.confirmorder;

import com.zalletia.hobay.data.response.card.CardResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The goods about to be ordered, by shop, with the buyer's default address, each shop's coupons
 * and the total.
 */
public class BuyResp implements Serializable {
    public AddressResponse address;
    public List<StoreBean> stores;
    public List<Long> cartIds;
    public double totalAmount;

    public static class StoreBean implements Serializable {
        public long sellerUserId;
        public String sellerName;
        public double amount;
        public List<CardResponse> items;
        public List<CouponDetailsBean> availableCoupons;
        public List<CouponDetailsBean> unAvailableCoupons;
    }
}
