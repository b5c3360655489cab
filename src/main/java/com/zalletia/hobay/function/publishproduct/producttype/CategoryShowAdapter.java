/*
 * Lists the subcategories of the chosen row and shows the check image only on the item whose id
 * equals the given category's id.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.CategoryBean;

public class CategoryShowAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    private CategoryBean category;

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        convertItem(helper, item);
    }

    public CategoryShowAdapter(CategoryBean category) {
        super(R.layout.item_classification_show);
        this.category = category;
    }

    protected void convertItem(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_show_name, item.name);
        // With no category, the image keeps whatever visibility the layout gives it, on every row.
        if(category!=null){
            helper.getView(R.id.iv_show_pic)
                    .setVisibility(item.id == category.id ? View.VISIBLE : View.GONE);
        }
    }
}
