/*
 * Shows a list of product types on one side and the entries of the selected type on the other;
 * tapping an entry opens GoodListActivity for that entry's category. The owning fragment supplies
 * the types through setTypes before the views are built. initViews then hands them to the type
 * adapter, whose selection callback replaces the entries shown. No presenter is created, and
 * loadData does nothing.
 */
package com.zalletia.hobay.function.home.producttype;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity;
import com.zalletia.hobay.general.SpaceItemDecoration;

import java.util.List;

public class ProductTypeFragment extends BaseFragment {

    @BindView(cn.tanpinhui.R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_show)
    RecyclerView mRvShow;

    private List<ProductTypeResponse> types;
    private ProductShowAdapter showAdapter;
    private ProductTypeAdapter typeAdapter;

    @Override
    public void initViews() {
        showAdapter = new ProductShowAdapter();
        typeAdapter = new ProductTypeAdapter();

        // The selection callback is set before the types, so the entry list is already wired when
        // the type adapter receives its data.
        typeAdapter.setOnTypesSelected(this::updateShowList);
        typeAdapter.setTypes(types);
        mRvType.setAdapter(typeAdapter);
        mRvType.addItemDecoration(new SpaceItemDecoration(ContextCompat.getColor(mContext, R.color.line_gray)));

        mRvShow.setAdapter(showAdapter);
        mRvShow.addItemDecoration(new SpaceItemDecoration(ContextCompat.getColor(mContext, R.color.bg_divider_line)) {
            // Unlike the default decoration, every entry gets a divider both above and below.
            @Override
            protected boolean hasTopDivider(int pos) {
                return true;
            }

            @Override
            protected boolean hasBottomDivider(int pos) {
                return true;
            }
        });

        showAdapter.setOnItemClickListener(this::openCategory);
    }

    private void updateShowList(List<ProductTypeResponse> responses) {
        showAdapter.setTypes(responses);
    }

    private void openCategory(ProductTypeResponse response) {
        Intent intent = new Intent(mContext, GoodListActivity.class);
        intent.putExtra("args_category_id", response.id);
        // A fixed entry-type value that GoodListActivity receives from this screen.
        intent.putExtra("good_list_enter_type", 102);
        startActivity(intent);
    }

    /**
     * Read only in initViews, so it must be called before the views are created; later calls do
     * not reach the adapter.
     */
    public void setTypes(List<ProductTypeResponse> types) {
        this.types = types;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_product_type;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
