/*
 * Holds the auction banner image and the list of auction products shown with it, each with its
 * images.
 */
package com.zalletia.hobay.data.response.main.home;

import java.util.List;

public class AuctionBannerResp {

    public CarouselFigureBean carouselFigure;
    public List<AuctionOlProductsBean> auctionOlProducts;

    public static class CarouselFigureBean {

        public String imageUrl;
    }

    public static class AuctionOlProductsBean {

        public int applerNumber;
        public long beginTime;
        public int bidCount;
        public int browserNum;
        public String checkNote;
        public int checkStatus;
        public long createTime;
        public double currentPrice;
        public long currentTime;
        public long endTime;
        public long id;
        public String name;
        public int status;//0：即将开拍，1：竞拍中，2：已结束，3：已流拍
        public List<AuctionOlProductImagesBean> auctionOlProductImages;
        /**
         * Private, so callers read the price through getPrice, which compares it with
         * currentPrice.
         */
        private double price;

        /**
         * Returns the larger of price and currentPrice. For example, price 100 and currentPrice
         * 120 give 120. When the two are equal, currentPrice is returned, which is the same value.
         */
        public double getPrice() {
            return price > currentPrice ? price : currentPrice;
        }
    }

    /**
     * The ids in this image bean are ints, unlike the long ids used elsewhere in this response.
     */
    public static class AuctionOlProductImagesBean {

        public int _id;
        public int auctionProductId;
        public int id;
        public String imgUrl;
    }
}
