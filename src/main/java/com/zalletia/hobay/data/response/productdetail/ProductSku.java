/*
 * One product option with its id, shown value and picture.
 */
package com.zalletia.hobay.data.response.productdetail;

public class ProductSku {
    public long id;
    public String value;
    public String imageUrl;
}
