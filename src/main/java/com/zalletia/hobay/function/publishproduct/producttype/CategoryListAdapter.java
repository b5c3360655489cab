/*
 * Shows the top-level category names and keeps at most one row highlighted, using each TextView's
 * enabled state as the highlight. The first highlight goes to the row whose id equals the given
 * category's parentId, or to row 0 when no category is given. After that, selectItem moves the
 * highlight to whichever row is tapped.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.CategoryBean;

public class CategoryListAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    /**
     * -1 means no row is chosen yet; while it holds, convertItem looks for the default row.
     */
    private int selectedPosition = -1;
    /**
     * Kept so selectItem can disable the old highlight directly, without rebinding the list.
     */
    private TextView selectedView;
    private CategoryBean category;

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        convertItem(helper, item);
    }

    public CategoryListAdapter(CategoryBean category) {
        super(R.layout.item_classification_list);
        this.category = category;

        if (this.category == null) {
            // Starting at 0 instead of -1 makes convertItem skip the parentId match, which would
            // otherwise read the null category.
            selectedPosition = 0;
        }
    }

    protected void convertItem(BaseViewHolder helper, CategoryBean item) {
        int layoutPosition = helper.getLayoutPosition();
        TextView tvName = helper.getView(R.id.tv_list_name);

        tvName.setText(item.name);
        // 默认选中
        if (selectedPosition == -1 && item.id == category.parentId) {
            tvName.setEnabled(true);
            selectedPosition = layoutPosition;
            selectedView = tvName;
        } else if (layoutPosition == selectedPosition) {
            selectedView = tvName;
            tvName.setEnabled(true);
        } else {
            tvName.setEnabled(false);
        }
    }

    public void selectItem(int position, TextView view) {
        if (selectedView != null) {
            selectedView.setEnabled(false);
        }
        view.setEnabled(true);
        selectedView = view;
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
