/*
 * Binds each CategoryBean of a flat list to one item_category_sub_item row. The row shows the
 * bean's name in tv_sub_item and copies its isSelected flag into the view's selected state.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.CategoryBean;

import java.util.List;

public class CategorySubAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public CategorySubAdapter(List<CategoryBean> data) {
        super(R.layout.item_category_sub_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        bindSubItem(helper, item);
    }

    protected void bindSubItem(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_sub_item, item.name);
        // Selection is read from the bean on each bind, so a changed isSelected shows only after
        // the row is rebound, for example by a notify call or setNewData.
        helper.getView(R.id.tv_sub_item).setSelected(item.isSelected);
    }
}
