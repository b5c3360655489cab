/*
 * Binds each filter entry to one text cell that shows its category name and is styled as selected
 * or unselected from the entry's own flag. The fragment sets those flags and calls
 * notifyDataSetChanged to restyle the whole grid.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspFilterRequire;

public class FilterAdapter extends BaseQuickAdapter<RspFilterRequire, BaseViewHolder> {
    public FilterAdapter() {
        super(R.layout.item_filtrate);
    }


    @Override
    protected void convert(BaseViewHolder helper, RspFilterRequire item) {
        // The name is read from the backing list at the holder's layout position, not from item. A
        // null entry leaves a recycled cell's old text in place, though styling still follows
        // item.
        int position = helper.getLayoutPosition();
        RspFilterRequire data = mData.get(position);
        if (data != null) {
            helper.setText(R.id.tv_classify, data.getCategoryName());
        }
        // Exactly one entry is expected to be selected at a time; onFilterItemClick in the
        // fragment clears all flags before setting one.
        if (item.isSelected()) {
            helper.getView(R.id.tv_classify).setBackgroundResource(R.drawable.shape_filtrate_click);
            helper.setTextColor(R.id.tv_classify, mContext.getResources().getColor(R.color.deal));
        } else {
            helper.getView(R.id.tv_classify).setBackgroundResource(R.drawable.shape_filtrate);
            helper.setTextColor(R.id.tv_classify, mContext.getResources().getColor(R.color.register_et_textcolror));
        }
    }

    /**
     * Reports just the size of the data list, without adding any header, footer or load-more rows
     * the base adapter could otherwise count.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }
}
