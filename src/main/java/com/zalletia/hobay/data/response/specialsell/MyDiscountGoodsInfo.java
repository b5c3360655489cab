/*
 * Holds the user's discounted or special-price goods. Each ResultBean pairs a promotion's kind,
 * discount or sale price, lowest price and time window with the product's title, price, first
 * category and images in productWithImages.
 */
package com.zalletia.hobay.data.response.specialsell;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class MyDiscountGoodsInfo {
    public List<ResultBean> result;

    public static class ResultBean {
        public Long id;
        public long productId;
        public int type;//1折扣 2特价
        public Double discount;
        public Double salePrice;
        public Double minPrice;
        public Long beginTime;
        public Long endTime;
        public DiscountProductImgStockBean productWithImages;

        public static class DiscountProductImgStockBean {
            public Long id;
            public String title;
            public Double price;
            public int firstCategory;
            public List<ProductImagesBean> productImages;
        }
    }
}
