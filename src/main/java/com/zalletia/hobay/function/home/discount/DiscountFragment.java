/*
 * Shows the discounted-product grid with a row of sort tabs and hands all loading to
 * DiscountPresenter. Tapping a tab marks it selected, clears the list and asks the presenter for
 * page one under a new sort key. The presenter answers through showSearchResult for a first page
 * and through appendData or showLoadMoreEnd for later pages. Scrolling to the end of the list
 * triggers loadMore through the adapter. The price tab cycles between ascending and descending,
 * and totalCount from the first page decides when paging stops.
 */
package com.zalletia.hobay.function.home.discount;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.application.hobayTogether.decoration.SpacingItemDecoration;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ProductUtils;

import java.util.List;

public class DiscountFragment extends BaseFragment implements DiscountContract.View2 {

    private DiscountPresenter presenter;
    private DiscountAdapter adapter;
    /**
     * Total reported by the first page of the current sort; appendData compares the loaded item
     * count against it to end paging.
     */
    private int totalCount;

    @BindView(cn.tanpinhui.R.id.tv_sort_complex)
    TextView mTvSortComplex;
    @BindView(cn.tanpinhui.R.id.tv_sort_new)
    TextView mTvSortNew;
    @BindView(cn.tanpinhui.R.id.tv_sort_hot)
    TextView mTvSortHot;
    @BindView(cn.tanpinhui.R.id.tv_sort_price)
    TextView mTvSortPrice;
    @BindView(R.id.rv_sale_list)
    RecyclerView mRvSaleList;
    /**
     * Tab currently marked selected; initView sets it to the complex tab, and it must be non-null
     * before selectSortView runs.
     */
    private View selectedSortView;
    /**
     * Price direction, one of the three constants below; it is reset to none whenever another tab
     * is chosen.
     */
    private int sortType;
    private static final int priceSortNone = 0;
    private static final int priceSortAsc = 1;
    private static final int priceSortDesc = 2;

    @Override
    public int getLayoutId() {
        return R.layout.frag_sele;
    }

    @Override
    public void initView() {
        ProductUtils.Companion.setupRecycler(mRvSaleList);
        adapter = new DiscountAdapter();
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // Reaching the end of the list calls loadMore, which advances the presenter's page.
        adapter.setOnLoadMoreListener(this::loadMore, mRvSaleList);
        mRvSaleList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adding 0.5 before the int cast rounds a positive pixel size to the nearest whole number,
        // so 7.875 becomes 8 instead of 7.
        mRvSaleList.addItemDecoration(new SpacingItemDecoration((int) (DensityUtils.dp2px(5.0F) + 0.5),
                (int) (DensityUtils.dp2px(3.0F) + 0.5)));
        mRvSaleList.setAdapter(adapter);
        // Only whole-item clicks are handled; clicks on child views do nothing.
        mRvSaleList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter2, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                DiscountResponse data = (DiscountResponse) adapter2.getItem(position);
                openProductDetail(data, view, position);
            }
        });
        // The complex tab matches the default sort that initData requests.
        selectedSortView = mTvSortComplex;
        selectedSortView.setSelected(true);
    }

    private void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void initData() {
        // The first load uses the default sort, and setSort resets the presenter to page one.
        presenter.setSort("default");
    }

    @Override
    public BasePresenter createPresenter() {
        // Keeps a typed reference so the fragment can call loadMore and setSort directly.
        presenter = new DiscountPresenter();
        presenter.attachView(this);
        return presenter;
    }


    @OnClick({R.id.tv_sort_complex, R.id.tv_sort_hot, R.id.tv_sort_new, R.id.tv_sort_price, R.id.tv_sort_distance})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any state changes, so the tab selection and the
        // request stay in step.
        if (FastClickUtils.getInstance().isFastClick())
            return;
        switch (view.getId()) {
            case cn.tanpinhui.R.id.tv_sort_complex:
                selectSortView(view);
                // Each case clears the list before the new sort loads, so old results never mix
                // with new ones.
                adapter.setNewData(null);
                presenter.setSort("default");
                break;
            case cn.tanpinhui.R.id.tv_sort_hot:
                selectSortView(view);
                adapter.setNewData(null);
                presenter.setSort("renqi_desc");
                break;
            case cn.tanpinhui.R.id.tv_sort_new:
                selectSortView(view);
                adapter.setNewData(null);
                presenter.setSort("create_desc");
                break;
            case cn.tanpinhui.R.id.tv_sort_price:
                selectSortView(view);
                // selectSortView leaves sortType alone for the price tab, so toggling here moves
                // it on: the first tap gives ascending, the second descending, the third ascending
                // again.
                togglePriceSort();
                adapter.setNewData(null);
                // After toggling, sortType is either ascending or descending; only descending maps
                // to price_desc.
                if (sortType == priceSortDesc)
                    presenter.setSort("price_desc");
                else
                    presenter.setSort("price_asc");
                break;
            // The distance tab has no field in this class, so selectSortView works from the view
            // passed in.
            case R.id.tv_sort_distance:
                selectSortView(view);
                adapter.setNewData(null);
                presenter.setSort("distance_asc");
        }
    }

    /**
     * Cycles none, then ascending, then descending, then ascending again; sortType returns to none
     * only when selectSortView picks another tab.
     */
    private void togglePriceSort() {
        if (sortType == priceSortNone)
            sortType = priceSortAsc;
        else if (sortType == priceSortAsc)
            sortType = priceSortDesc;
        else if (sortType == priceSortDesc)
            sortType = priceSortAsc;
        updatePriceSortIcon();
    }

    private void selectSortView(View view) {
        selectedSortView.setSelected(false);
        selectedSortView = view;
        selectedSortView.setSelected(true);
        if (view != mTvSortPrice) {
            sortType = priceSortNone;
            updatePriceSortIcon();
        }
    }

    /**
     * Draws the arrow matching sortType to the right of the price label; any other value clears
     * it, because drawable stays null.
     */
    private void updatePriceSortIcon() {
        Drawable drawable = null;
        switch (sortType) {
            case priceSortNone:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_price_sort_uncheck);
                break;
            case priceSortAsc:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_price_sort_up);
                break;
            case priceSortDesc:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_price_sort_down);
                break;
        }
        mTvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void openProductDetail(DiscountResponse product, View v, int position) {
        if (FastClickUtils.getInstance().isFastClick())
            return;
        // Opens the detail screen by productId only; the view and position arguments are not used.
        ProductDetailAct.start(mContext, product.productId);
    }

    @Override
    public void showSearchResult(RspSearchInfo t) {
        // Called for the first page of a sort.
        List<DiscountResponse> products = t.result;
        totalCount = t.totalCount;
        if (products != null) {
            adapter.setNewData(products);
            // With totalCount 25 and 10 results, paging continues; with totalCount 8 and 8
            // results, it ends at once. A null result list also ends paging.
            if (totalCount <= products.size())
                adapter.loadMoreEnd();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadMoreError(String errorInfo) {
        // Marks the load-more footer as failed; the message itself is not shown.
        adapter.loadMoreFail();

    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void appendData(List<DiscountResponse> messages) {
        // loadMoreComplete lets the adapter fire another load when the user reaches the end again,
        // unless the count check below ends paging. For example, with totalCount 25, paging ends
        // once the third page brings the count to 25.
        adapter.addData(messages);
        adapter.loadMoreComplete();
        if (totalCount <= adapter.getData().size())
            adapter.loadMoreEnd();
    }
}
