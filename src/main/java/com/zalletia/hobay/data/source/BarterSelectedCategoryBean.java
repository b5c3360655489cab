package com.zalletia.hobay.data.source;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A category picked for a barter group: its type (1, 2 or 3), the category and the row of the
 * category tree it was picked from.
 */
public class BarterSelectedCategoryBean {
    public int type;
    public CategoryBean mCategoryBean;
    public MultiItemEntity mParentItem;

    public BarterSelectedCategoryBean(int type, CategoryBean categoryBean, MultiItemEntity parentItem) {
        this.type = type;
        this.mCategoryBean = categoryBean;
        this.mParentItem = parentItem;
    }

    /**
     * The same pick: same type and same category.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BarterSelectedCategoryBean)) {
            return false;
        }
        BarterSelectedCategoryBean other = (BarterSelectedCategoryBean) o;
        return type == other.type && mCategoryBean != null && mCategoryBean.equals(other.mCategoryBean);
    }

    @Override
    public int hashCode() {
        return type * 31 + (mCategoryBean == null ? 0 : mCategoryBean.hashCode());
    }
}
