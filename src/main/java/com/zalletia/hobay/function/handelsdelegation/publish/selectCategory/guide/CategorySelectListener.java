package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A tap on a sub category: the type page it sits on, its position in the sub list and the tree row
 * holding it.
 */
public interface CategorySelectListener {
    void onSubItemClick(BaseQuickAdapter adapter, View view, int typeId, int position, MultiItemEntity item);
}
