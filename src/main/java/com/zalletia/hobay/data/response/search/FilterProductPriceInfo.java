package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The price range row of the goods filter.
 */
public class FilterProductPriceInfo implements MultiItemEntity {
    public Double minPrice;
    public Double maxPrice;

    @Override
    public int getItemType() {
        return 103;
    }
}
