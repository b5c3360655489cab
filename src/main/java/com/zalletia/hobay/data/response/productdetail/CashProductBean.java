package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

/**
 * A cash product of the home page's cash section.
 */
public class CashProductBean {
    public long id;
    public String title;
    public double price;
    public String productType;
    public List<ProductImagesBean> productImages;
}
