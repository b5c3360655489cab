/*
 * Shows a two-level category tree in one list made of two kinds of rows. Title rows hold a
 * CategoryBean and show an up or down arrow from subItemBean.isOpen. Sub rows hold a
 * BarterCategoryBean and contain a nested four-column grid of its subBeans. Taps on tv_title go to
 * the adapter's child-click listener, and the owner of the data list inserts or removes sub rows
 * in response. Taps inside a nested grid go to the listener set through setSubItemListener,
 * together with the sub row entity.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.BarterCategoryBean;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide.CategorySelectListener;

import java.util.List;

public class CategoryTreeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each type is mapped to its layout in the constructor, and bindEntity casts by type. An
     * entity may report TYPE_TITLE only if it is a CategoryBean, and TYPE_SUB only if it is a
     * BarterCategoryBean.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_SUB = 1;

    /**
     * May be null, in which case forwardSubItemClick drops sub-item clicks.
     */
    private CategorySelectListener listener;

    public void setSubItemListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public CategoryTreeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_barter_category_title);
        addItemType(TYPE_SUB, R.layout.item_barter_category_sub);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        bindEntity(helper, item);
    }

    protected void bindEntity(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                CategoryBean mainItem = (CategoryBean) item;
                helper.setText(cn.tanpinhui.R.id.tv_title, mainItem.name);
                // Registering tv_title routes its taps to the OnItemChildClickListener, where the
                // owner expands or collapses the title.
                helper.addOnClickListener(cn.tanpinhui.R.id.tv_title);

                TextView tv = helper.getView(cn.tanpinhui.R.id.tv_title);
                // The up arrow means the sub row is open. A title whose children were never loaded
                // (subItemBean is null) counts as closed.
                if (mainItem.subItemBean != null && mainItem.subItemBean.isOpen) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up,
                            0);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down,
                            0);
                }
                break;

            case TYPE_SUB:
                BarterCategoryBean subItem = (BarterCategoryBean) item;
                RecyclerView recyclerView = helper.getView(R.id.rv_sub);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Views are recycled, so the nested RecyclerView may still hold an adapter from an
                // earlier bind. The adapter is created once per view, and later binds only hand it
                // the new subBeans list.
                if (adapter == null) {
                    CategorySubAdapter subAdapter =
                            new CategorySubAdapter(subItem.subBeans);
                    // The lambda captures this helper, so the row position is read from it at
                    // click time, not at bind time.
                    subAdapter.setOnItemClickListener((adapter1, view, position) -> {
                        forwardSubItemClick(helper, adapter1, view, position);
                    });

                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                    recyclerView.setAdapter(subAdapter);
                } else {
                    ((CategorySubAdapter)adapter).setNewData(subItem.subBeans);
                }
                break;
        }

    }

    private void forwardSubItemClick(BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // getLayoutPosition is the current row of this sub row, so the entity passed on is the
            // BarterCategoryBean whose grid was tapped. Here position is the index inside that
            // grid, and -1 is passed as the type id.
            int layoutPosition = holder.getLayoutPosition();
            listener.onSubItemClick(adapter, view, -1, position, getData().get(layoutPosition));
        }
    }
}
