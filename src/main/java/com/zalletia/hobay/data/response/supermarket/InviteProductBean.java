package com.zalletia.hobay.data.response.supermarket;

import com.zalletia.hobay.data.response.ProductImagesBean;

/**
 * A product a supermarket invites a member to bring in.
 */
public class InviteProductBean {
    public long id;
    public String title;
    public double minProductPrice;
    public int totalUsableQty;
    public Integer limitBuyQty;
    public String productType;
    public ProductImagesBean firstImage;
}
