/*
 * Holds one cart product for display, with its specifications. It derives the purchase-limit label
 * and how many units of a specification can still be bought.
 */
package com.zalletia.hobay.function.shoppingcart.adapter;

import com.zalletia.hobay.data.response.card.CardResponse;

import java.util.List;
import java.util.Locale;

public class CartOrderInfo {

    public String title;
    public String subtitle;
    public String imageUrl;
    public String remark;
    public long storeId;
    public long productId;
    public int quantity;
    public int selectedCount;
    public double price;
    public boolean valid;
    public boolean editable;
    public boolean selected;
    public boolean limited;
    public int limitCount;
    public int boughtCount;
    public int stock;
    public boolean gift;
    public List<CartItemInfo> specifications;

    /**
     * Returns an empty string when there is no limit. limitCount 3 gives "限购3件", and with
     * boughtCount 2 this becomes "限购3件,已购2件".
     */
    public String getLimitText() {
        if (limitCount <= 0)
            return "";
        // Locale.CHINA fixes the number formatting whatever the device locale is.
        String firstLine = String.format(Locale.CHINA, "限购%d件", limitCount);
        if (boughtCount <= 0)
            return firstLine;
        return String.format(Locale.CHINA, "%s,已购%d件", firstLine, boughtCount);
    }

    public static class CartItemInfo {
        public String specName;
        public long skuId;
        public int skuStock;
        public Double originalPrice;
        public Double discountPrice;
        public double price;
        public boolean selected;
        public int stock;
        public Integer extraCount;
        public int limitCount;
        public int boughtCount;
        public List<CardResponse.SpecificationSkusBean> skuList;

        /**
         * Stock caps the result, and a positive limit lowers it to the limit minus the units
         * already bought. For example, stock 10, limit 5 and bought 2 give min(10, 3) = 3; with no
         * limit the result is 10.
         */
        public int getAvailableCount() {
            if (limitCount <= 0)
                return stock;
            if (boughtCount <= 0)
                return Math.min(stock, limitCount);
            return Math.min(stock, limitCount - boughtCount);
        }
    }
}
