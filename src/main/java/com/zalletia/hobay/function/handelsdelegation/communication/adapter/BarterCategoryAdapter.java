/*
 * Binds each trade category of a barter post to a text row that shows the category name and picks
 * the row's color from the category id.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;

import java.util.List;

/**
 * 交易类目
 */
public class BarterCategoryAdapter extends BaseQuickAdapter<RspBarterCommunication.CategoryBean, BaseViewHolder> {

    public BarterCategoryAdapter(List<RspBarterCommunication.CategoryBean> list) {
        super(R.layout.item_barter_com_category, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspBarterCommunication.CategoryBean item) {
        final int color;
        // Id -1 marks the entry on which the category listener opens the more-categories dialog
        // instead of a display area, and only that entry is drawn in the red color.
        if (item.categoryId == -1L) {
            color = ContextCompat.getColor(mContext, R.color.hobay_red);
        } else {
            color = ContextCompat.getColor(mContext, R.color.register_et_textcolror);
        }
        helper.setTextColor(R.id.tv_category, color);
        helper.setText(R.id.tv_category, item.categoryName);
    }

}
