package com.zalletia.hobay.data.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One picture of a product.
 */
public class ProductImagesBean implements MultiItemEntity {
    public long id;
    public long productId;
    public String imageUrl;
    public int orders;//排序

    /**
     * A picture of the description on the product page (ProductDetailAdapter.TYPE_PIC).
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
