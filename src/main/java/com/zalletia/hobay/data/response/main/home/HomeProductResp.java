package com.zalletia.hobay.data.response.main.home;

/**
 * A product card of the home page's product sections.
 */
public class HomeProductResp {
    public long id;
    public String title;
    public String imageUrl;
    public Double price;
    public Double salePrice;
    public String productType;
    public long mainStorageId;
    public Integer discountType;//1 折扣 2 特价
    public Double discount;
}
