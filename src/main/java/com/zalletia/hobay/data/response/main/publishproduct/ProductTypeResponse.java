package com.zalletia.hobay.data.response.main.publishproduct;

import java.util.List;

/**
 * A goods category with its picture; categorys holds the next level.
 */
public class ProductTypeResponse {
    public long id;
    public String name;
    public String imageUrl;
    public List<ProductTypeResponse> categorys;
}
