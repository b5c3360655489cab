package com.zalletia.hobay.data.response.auction;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

/**
 * One of the user's goods that can be put up for auction.
 */
public class AuctionSearchResp {
    public long id;
    public String name;
    public Double price;
    public List<ProductImagesBean> productImages;
}
