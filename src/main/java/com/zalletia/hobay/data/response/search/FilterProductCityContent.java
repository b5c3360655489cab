package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A tag of a search filter: a category (type 0), a city (1) or a province (2), and whether it is
 * chosen.
 */
public class FilterProductCityContent implements MultiItemEntity {
    public String content;
    public int type;
    public boolean isSelected;

    public FilterProductCityContent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public static FilterProductCityContent category(String content) {
        return new FilterProductCityContent(content, 0);
    }

    public static FilterProductCityContent city(String content) {
        return new FilterProductCityContent(content, 1);
    }

    public static FilterProductCityContent province(String content) {
        return new FilterProductCityContent(content, 2);
    }

    @Override
    public int getItemType() {
        return 102;
    }
}
