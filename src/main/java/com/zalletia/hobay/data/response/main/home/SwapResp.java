package com.zalletia.hobay.data.response.main.home;

/**
 * A hot swap good: the stock offered and how many have made offers for it.
 */
public class SwapResp {
    public long skuId;
    public long countOffer;
    public ProductStock productStock;

    public static class ProductStock {
        public long id;
        public Double price;
        public StockProduct stockProduct;
        public StockImage productStockImage;
    }

    public static class StockProduct {
        public long id;
        public String title;
    }

    public static class StockImage {
        public String imageUrl;
    }

    @Override
    public String toString() {
        return skuId + ":" + countOffer;
    }
}
