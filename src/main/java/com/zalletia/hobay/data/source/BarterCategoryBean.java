package com.zalletia.hobay.data.source;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The opened row under a main category of the barter category tree: its sub categories.
 */
public class BarterCategoryBean implements MultiItemEntity {
    public boolean isOpen;
    public List<CategoryBean> subBeans;

    @Override
    public int getItemType() {
        return 1;
    }
}
