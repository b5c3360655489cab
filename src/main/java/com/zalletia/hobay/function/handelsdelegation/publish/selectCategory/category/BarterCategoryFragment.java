/*
 * A lazily loaded page that lists the top categories of one type, given by the selectTypeId
 * argument, and expands each into a grid of sub-categories on tap. The presenter drives it through
 * the IView callbacks: showCategories fills the tree, showSubCategories inserts an open sub row
 * after its title, and showAllCategories hands the loaded list to the host activity to mark
 * selections. Sub-item taps and category changes go to the host activity when it implements the
 * matching listener. RxBus events with code 16 for this page's type redraw the affected title row.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.source.BarterCategoryBean;
import com.zalletia.hobay.data.source.BarterSelectedCategoryBean;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.CategoryChangeListener;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter.CategoryTreeAdapter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide.CategorySelectListener;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide.SubItemClickListener;
import com.zalletia.hobay.function.me.order2.BaseLazyFragment;
import com.zalletia.hobay.event.RxBus;

import java.util.List;

public class BarterCategoryFragment extends BaseLazyFragment implements BarterCategoryContract.IView {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private CategoryTreeAdapter categoryAdapter;
    /**
     * Set in createPresenter. The click, lifecycle and load handlers below use it without a null
     * check.
     */
    private CategoryPresenter guidePresenter;
    /**
     * Stays false until finishRefresh, so every onVisible before that asks the presenter to load
     * the items again.
     */
    private boolean dataLoaded = false;

    @Override
    public BasePresenter createPresenter() {
        guidePresenter = new CategoryPresenter();
        guidePresenter.attachView(this);
        return guidePresenter;
    }

    @Override
    public void initView() {
        mRecycler.setBackgroundColor(Color.WHITE);

        // Starts with no data, which showCategories later replaces.
        categoryAdapter = new CategoryTreeAdapter(null);
        categoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        categoryAdapter.setSubItemListener((adapter, view, typeId, position, item) -> {
            onSubItemClick2(adapter, view, typeId, position, item);
        });
        mRecycler.setAdapter(categoryAdapter);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity entity = categoryAdapter.getData().get(position);
        // Child clicks are registered only on title rows. The type check still keeps a sub row
        // from being cast as a CategoryBean.
        if (entity == null || !(entity instanceof CategoryBean)) {
            return;
        }

        CategoryBean bean = (CategoryBean) entity;

        //点击展开/隐藏
        BarterCategoryBean subItemBean = bean.subItemBean;
        // On the first tap nothing is loaded yet, so the presenter queries the children and
        // showSubCategories inserts them. Later taps only toggle the cached sub row.
        if (subItemBean == null) {
            guidePresenter.loadSubCategories(bean.id, position, bean);
        } else {
            if (subItemBean.isOpen) {//隐藏
                // A sub row always sits right after its title. For a title at position 3, the row
                // at 4 is removed or re-inserted.
                categoryAdapter.getData().remove(position + 1);
                categoryAdapter.notifyItemRemoved(position + 1);
            } else {//显示
                categoryAdapter.getData().add(position + 1, subItemBean);
                categoryAdapter.notifyItemInserted(position + 1);
            }
            subItemBean.isOpen = !subItemBean.isOpen;
            // Rebinds the title so its arrow follows the new isOpen value.
            categoryAdapter.notifyItemChanged(position);
        }
    }

    private void onSubItemClick2(BaseQuickAdapter adapter, View view, int typeId, int position, MultiItemEntity item) {
        if (mActivity instanceof CategorySelectListener) {
            // Replaces the -1 type id sent by the adapter with this page's type. getArguments()
            // must be non-null here, because unlike loadData this method has no fallback.
            int selectTypeId = getArguments().getInt("selectTypeId");
            ((CategorySelectListener) mActivity).onSubItemClick(adapter, view, selectTypeId, position, item);
        }
    }

    @Override
    protected void onGetData() {
        loadData();
    }

    @Override
    protected void onVisible() {
        if (!dataLoaded) {
            guidePresenter.loadItems();
        }
    }

    @Override
    protected void registerEvents() {
        // Only events posted under code 16 reach this page.
        addDisposable(RxBus.newBuilderWithCode(16)
                .onNext(o -> onEventReceived(o))
                .build());
    }

    private void onEventReceived(Object event) throws Exception {
        if (event instanceof BarterSelectedCategoryBean) {
            BarterSelectedCategoryBean bean = (BarterSelectedCategoryBean) event;
            int selectTypeId = getArguments().getInt("selectTypeId");
            // Each page handles only events whose type matches its own selectTypeId.
            if (bean.type != selectTypeId) {
                return;
            }
            // indexOf uses the parent item's equals. If the parent is not in the current list, the
            // whole list is redrawn instead.
            int index = categoryAdapter.getData().indexOf(bean.mParentItem);
            if (index != -1) {
                categoryAdapter.notifyItemChanged(index);
            } else {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadData() {
        Bundle args = getArguments();
        if (args == null) {
            // Without arguments, the page falls back to type 1 and an empty filter.
            guidePresenter.fetchItems(1L, false, "");
        } else {
            int selectTypeId = args.getInt("selectTypeId");
            String[] filterStrs = args.getStringArray("args_filter_str");
            guidePresenter.fetchItems(selectTypeId, false, filterStrs);
        }
    }

    /**
     * The categories are fetched into the local store first (loadItems); the page then shows its
     * type's ones from there. loadData also runs as soon as the views are made (BaseFragment), so
     * only a finished fetch marks the page loaded.
     */
    @Override
    public void finishRefresh() {
        dataLoaded = true;
        loadData();
    }

    @Override
    public void showCategories(List<CategoryBean> beans, boolean isFirstPage) {
        // isFirstPage is not used. Each call replaces the whole list with the given beans, which
        // also removes any inserted sub rows.
        categoryAdapter.replaceData(beans);
    }

    @Override
    public void onCategorySelected(int categoryId) {
        // A categoryId of -1 is never forwarded.
        if (categoryId != -1 && mActivity instanceof CategoryChangeListener) {
            ((CategoryChangeListener) mActivity).onCategoryChanged(categoryId);
        }
    }

    @Override
    public void showSubCategories(int position, CategoryBean t, List<CategoryBean> datas) {
        BarterCategoryBean barterCategoryBean = new BarterCategoryBean();
        // Created open because it is inserted and shown at once. Later taps toggle it in
        // onItemChildClick.
        barterCategoryBean.isOpen = true;
        barterCategoryBean.subBeans = datas;

        categoryAdapter.getData().add(position + 1, barterCategoryBean);
        categoryAdapter.notifyItemInserted(position + 1);

        // Caching the sub row on the title makes the next tap a local toggle instead of a new
        // query.
        t.subItemBean = barterCategoryBean;
        categoryAdapter.notifyItemChanged(position);
    }

    @Override
    public void showAllCategories(List<CategoryBean> allGoodsList) {
        int selectTypeId = getArguments().getInt("selectTypeId");
        if (mActivity instanceof SubItemClickListener) {
            ((SubItemClickListener) mActivity).markSelected(selectTypeId, allGoodsList);
        }
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_recycler;
    }
}
