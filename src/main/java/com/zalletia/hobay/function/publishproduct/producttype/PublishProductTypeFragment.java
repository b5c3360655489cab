/*
 * A two-pane category picker: the left list holds top-level categories and the right list holds
 * the children of the highlighted row. initData asks the presenter for categories by the
 * selectTypeId argument. showCategories with showItems false fills the left list and then calls
 * itself with true to fill the right list from the chosen row. A category passed in the arguments
 * preselects the left row and scrolls both lists to its stored positions, but only once. Tapping a
 * subcategory records both positions on it and returns it as the activity's result.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.publishproduct.CategoryContract;
import com.zalletia.hobay.function.publishproduct.CategoryPresenterImpl;
import com.zalletia.hobay.general.SpaceItemDecoration;

import java.util.List;

public class PublishProductTypeFragment
        extends BaseFragment
        implements CategoryContract.CategoryContractView {

    /**
     * The same key carries the preselected category in the arguments and the chosen category in
     * the result Intent.
     */
    public static final String EXTRA_PRODUCT_TYPE = "productType";
    /**
     * Result code set on the hosting activity just before it finishes.
     */
    public static final int RESULT_SELECTED = 300;

    private CategoryPresenterImpl presenter;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(com.zalletia.hobay.R.id.rv_show)
    RecyclerView mRvShow;

    private CategoryListAdapter listAdapter;
    private CategoryShowAdapter showAdapter;
    private CategoryBean selectedCategory;

    @Override
    public BasePresenter createPresenter() {
        presenter = new CategoryPresenterImpl<>();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        int selectTypeId = super.getArguments()
                                .getInt("selectTypeId");
        presenter.loadCategory(selectTypeId);
    }

    @Override
    public void initView() {
        // This has to run before setupViews, because both adapters take selectedCategory when they
        // are built.
        selectedCategory = getArguments().getParcelable(EXTRA_PRODUCT_TYPE);
        setupViews();
    }

    private void setupViews() {
        listAdapter = new CategoryListAdapter(selectedCategory);
        showAdapter = new CategoryShowAdapter(selectedCategory);

        mRvList.setAdapter(listAdapter);
        mRvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectItem runs first so that getSelectedPosition matches the row whose children
                // are shown next.
                listAdapter.selectItem(position, (TextView) view);

                List<CategoryBean> categorys = ((CategoryBean) listAdapter.getData().get(position)).categorys;
                showCategories(categorys, true);
            }
        });

        mRvShow.setAdapter(showAdapter);
        mRvShow.addItemDecoration(new SpaceItemDecoration(ContextCompat.getColor(mActivity,
                com.zalletia.hobay.R.color.bg_divider_line)));
        showAdapter.setOnItemClickListener((adapter, view, position) -> onShowItemClick(adapter, view, position));
    }

    private void onShowItemClick(BaseQuickAdapter adapter, View view, int showPosition) {
        CategoryBean item = showAdapter.getItem(showPosition);
        if (item != null) {
            // Stored so that reopening this screen with this category scrolls both lists back to
            // the same rows.
            item.listPosition = listAdapter.getSelectedPosition();
            item.showPosition = showPosition;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_PRODUCT_TYPE, item);
        mActivity.setResult(RESULT_SELECTED, intent);
        mActivity.finish();
    }

    @Override
    public void showCategories(List<CategoryBean> list, boolean showItems) {
        if (showItems) {
            showAdapter.setNewData(list);
            // 默认选中
            if (selectedCategory != null) {
                mRvShow.scrollToPosition(selectedCategory.showPosition);
                selectedCategory = null;// 只在初始化默认选中
            }
        } else {
            listAdapter.setNewData(list);

            if (list != null && list.size() > 0) {
                // Without a preselection the first row's children are loaded. A stored
                // listPosition outside the list loads no children at all.
                int listPosition = 0;
                // 默认选中
                if (selectedCategory != null) {
                    listPosition = selectedCategory.listPosition;
                    mRvList.scrollToPosition(listPosition);
                }

                if (list.size() > listPosition && listPosition >= 0) {
                    showCategories(list.get(listPosition).categorys, true);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_classification;
    }
}
