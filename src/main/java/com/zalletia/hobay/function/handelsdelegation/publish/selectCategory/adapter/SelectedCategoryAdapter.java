/*
 * Lists the picked categories, one BarterSelectedCategoryBean per
 * item_barter_category_selected_item row. Each row shows the name of the wrapped mCategoryBean and
 * registers iv_delete so its taps reach the adapter's OnItemChildClickListener.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.BarterSelectedCategoryBean;

import java.util.List;

public class SelectedCategoryAdapter extends BaseQuickAdapter<BarterSelectedCategoryBean, BaseViewHolder> {
    public SelectedCategoryAdapter(List<BarterSelectedCategoryBean> data) {
        super(R.layout.item_barter_category_selected_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BarterSelectedCategoryBean item) {
        bindSelectedItem(helper, item);
    }

    protected void bindSelectedItem(BaseViewHolder helper, BarterSelectedCategoryBean item) {
        helper.addOnClickListener(cn.tanpinhui.R.id.iv_delete);
        // mCategoryBean must be set on every item, because a null one makes this bind throw.
        helper.setText(R.id.tv_item, item.mCategoryBean.name);
    }
}
