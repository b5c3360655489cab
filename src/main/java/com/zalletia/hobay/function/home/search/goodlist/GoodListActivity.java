/*
 * Sets up a two-column grid in which the recommend header spans both columns. initData then passes
 * the last known location and city to SearchGoodListPresenter and starts the search chosen by the
 * enter type. The presenter answers through the View2 methods: showResult replaces the rows,
 * showMore appends a page, and showProducts appends the final page. When recommended goods exist,
 * showProducts also adds a header and those goods. Sort tabs, the price dialog and load-more all
 * go through the same presenter, while SortStateHelper holds the tabs' state.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.application.hobayTogether.decoration.SortStateHelper;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.LocationManager;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.view.BackTopImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A grid of goods found by keyword (enter type 101), by category (102) or nearby (109), with the
 * sort tabs, a price filter and, after the last page, recommended goods.
 */
public class GoodListActivity extends BaseActivity implements GoodListContract.View2 {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.tv_good_list)
    TextView mTvGoodList;
    @BindView(R.id.ll_sort_container)
    LinearLayout mLlSortContainer;
    @BindView(R.id.tv_sort_complex)
    TextView mTvSortComplex;
    @BindView(R.id.tv_sort_price)
    TextView mTvSortPrice;
    @BindView(R.id.tv_selection)
    TextView mTvSelection;
    @BindView(R.id.rv_good_list)
    RecyclerView mRvGoodList;
    @BindView(R.id.vs_search_empty)
    View mVsSearchEmpty;
    @BindView(R.id.iv_back_top)
    BackTopImageView mIvBackTop;

    private SearchGoodListPresenter presenter;
    /**
     * Mixes ProductInfoResponse rows with a header row whose item type is TYPE_RECOMMEND.
     */
    private ProductMultiItemAdapter adapter;
    private SortStateHelper sortState;

    @Override
    protected int getLayoutId() {
        return R.layout.act_good_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SearchGoodListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        adapter = new ProductMultiItemAdapter(new ArrayList<>());
        // The lookup's position does not count header views, so the header count is added back
        // before the view type is read. A recommend row takes all spanCount (2) columns and a
        // goods row takes 1. For example, with one header view, grid position 4 is checked as
        // adapter position 5.
        adapter.setSpanSizeLookup((grid, position) ->
                adapter.getItemViewType(position + adapter.getHeaderLayoutCount()) == ProductMultiItemAdapter.TYPE_RECOMMEND ? grid.getSpanCount() : 1);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        mRvGoodList.setLayoutManager(new GridLayoutManager(this, 2));
        mRvGoodList.setAdapter(adapter);
        // No page number is passed, so the presenter keeps track of which page comes next.
        adapter.setOnLoadMoreListener(() -> presenter.loadNextPage(), mRvGoodList);
        adapter.setOnItemClickListener((a, view, position) -> {
            Object item = adapter.getItem(position);
            // The recommend header is not a ProductInfoResponse, so tapping it does nothing. Fast
            // repeat taps are dropped as well.
            if (item instanceof ProductInfoResponse && !FastClickUtils.getInstance().isFastClick()) {
                ProductDetailAct.start(this, ((ProductInfoResponse) item).id);
            }
        });
        mIvBackTop.attachTo(mRvGoodList);
        // The price tab appears twice, once among the five tabs and once on its own as the price
        // tab.
        sortState = new SortStateHelper(Arrays.asList(mTvSortComplex, findViewById(R.id.tv_sort_new),
                findViewById(R.id.tv_sort_hot), mTvSortPrice, findViewById(R.id.tv_distance)), mTvSortPrice);
    }

    @Override
    protected void initData() {
        AMapLocation location = LocationManager.getInstance().getLastLocation();
        // Latitude and longitude are both null when no location has been obtained. The city is the
        // last saved GPS city and may be null.
        presenter.setLocation(location == null ? null : location.getLatitude(),
                location == null ? null : location.getLongitude(), SpHelper.getInstance().getString("last_gps_city", null));
        String keyword = getIntent().getStringExtra("search_keyword");
        String title = getIntent().getStringExtra("title");
        mEtSearch.setText(keyword);
        // A non-empty title takes the heading's place instead of the keyword. The heading hides
        // when both are empty.
        mTvGoodList.setText(TextUtils.isEmpty(title) ? keyword : title);
        mTvGoodList.setVisibility(TextUtils.isEmpty(mTvGoodList.getText()) ? View.GONE : View.VISIBLE);
        showLoading(getString(R.string.please_wait));
        // A missing or unknown enter type falls through to resetSort.
        switch (getIntent().getIntExtra("good_list_enter_type", 0)) {
            case 101:
                presenter.searchByKeyword(keyword);
                break;
            case 102:
                // A category search without an id passes 0.
                presenter.searchByCategory(getIntent().getLongExtra("args_category_id", 0L));
                break;
            case 109:
                presenter.loadNearby();
                break;
            default:
                presenter.resetSort();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.et_search, R.id.tv_sort_complex, R.id.tv_sort_new, R.id.tv_sort_hot,
            R.id.tv_sort_price, R.id.tv_distance, R.id.tv_selection})
    public void onViewClicked(View view) {
        // Fast repeat taps on any of these views are dropped before anything else runs.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.et_search) {
            // The search box takes the user back to the search he came from.
            onBackPressed();
        } else if (id == R.id.tv_selection) {
            showPriceFilter();
        } else if (!sortState.handleSortClick(view)) {
            String sort;
            if (id == R.id.tv_sort_new) {
                sort = "create_desc";
            } else if (id == R.id.tv_sort_hot) {
                sort = "renqi_desc";
            } else if (id == R.id.tv_sort_price) {
                // Reads the direction SortStateHelper holds after its own handling of this click.
                // PRICE_UP gives price_asc, and any other state gives price_desc.
                sort = sortState.getMCurrentPriceState() == SortStateHelper.getPRICE_UP() ? "price_asc" : "price_desc";
            } else if (id == R.id.tv_distance) {
                sort = "distance_asc";
            } else {
                // Of the bound ids, only the complex tab reaches this branch.
                sort = "default";
            }
            presenter.sortBy(sort);
        }
    }

    /**
     * Asks for the lowest and highest price; an empty field leaves that end open.
     */
    private void showPriceFilter() {
        // The two fields are stacked vertically and used as the dialog's view.
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText min = priceField(getString(R.string.min_price));
        EditText max = priceField(getString(R.string.max_price));
        fields.addView(min);
        fields.addView(max);
        new AlertDialog.Builder(this)
                .setTitle(R.string.price_range)
                .setView(fields)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        presenter.filterByPrice(null, parsePrice(min), parsePrice(max)))
                .show();
    }

    private EditText priceField(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // A number keyboard that allows a decimal point, such as "12.5", but no sign.
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return field;
    }

    private static Double parsePrice(EditText field) {
        try {
            // An empty or unparsable field throws NumberFormatException and becomes null, leaving
            // that end open. For example, "12.50" becomes 12.5.
            return Double.valueOf(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void showResult(ResultResponse<RspSearchInfo<ProductInfoResponse>> result) {
        // A new result hides the empty view that showEmpty may have shown.
        mVsSearchEmpty.setVisibility(View.GONE);
        // The page's goods are copied into a new list that replaces every row.
        adapter.setNewData(new ArrayList<>(result.result.result));
    }

    @Override
    public void showMore(List<ProductInfoResponse> products) {
        adapter.addData(products);
        // Lets load-more fire again for the following page.
        adapter.loadMoreComplete();
    }

    @Override
    public void showProducts(List<ProductInfoResponse> result, List<ProductInfoResponse> result2) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (result != null) {
            rows.addAll(result);
        }
        // The header is added only when there is at least one recommended good. An empty second
        // list adds only the first list's goods.
        if (result2 != null && !result2.isEmpty()) {
            // A row whose only content is its item type. The span lookup makes it full width, and
            // the click handler ignores it.
            rows.add(() -> ProductMultiItemAdapter.TYPE_RECOMMEND);
            rows.addAll(result2);
        }
        adapter.addData(rows);
        // These rows are always the last, so load-more ends here and shows the end footer.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFailed(String message) {
        // The message is not shown. Only the footer changes to its failure state.
        adapter.loadMoreFail();
    }

    @Override
    public void showError(String s) {
        // An error ends load-more without clearing rows or showing a message.
        adapter.loadMoreEnd();
    }

    @Override
    public void showEmpty() {
        adapter.setNewData(new ArrayList<>());
        // true ends loading without an end footer, and the empty view is shown in its place.
        adapter.loadMoreEnd(true);
        mVsSearchEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEnd() {
        adapter.loadMoreEnd();
    }
}
