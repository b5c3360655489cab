/*
 * One of the user's goods, with its title, prices, first category and images, plus a local checked
 * flag.
 */
package com.zalletia.hobay.data.response.specialsell;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class MySellGoodsInfo {
    public long id;
    public String title;
    public Double price;
    public Double minPrice;
    public int firstCategory;
    public List<ProductImagesBean> productImages;
    public boolean checked;//是否已选
}
