/*
 * Binds each category of a barter post to a row that shows only its name.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;

import java.util.List;

public class MoreCategoryAdapter extends BaseQuickAdapter<RspBarterCommunication.CategoryBean, BaseViewHolder> {

    public MoreCategoryAdapter(List<RspBarterCommunication.CategoryBean> list) {
        super(R.layout.item_more_category, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspBarterCommunication.CategoryBean item) {
        // No color is chosen by id here, so every entry keeps the layout's own text style.
        helper.setText(R.id.tv_category, item.categoryName);
    }

}
