/*
 * Lets the user pick goods, up to an optional limit, from a paged list or from a search, shows the
 * picks in a collapsible bottom sheet, and hands them back to the calling activity as a result.
 * The presenter is built from the argument bundle and owns the selection; initView seeds it from
 * the passed-in selection before the counters, list, bottom sheet and search are set up. The main
 * adapter shows either the products list or the searchResults list, and isSearchMode tells them
 * apart by reference identity. Presenter callbacks fill or append pages and end paging when a page
 * has fewer than 10 items.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter.AbsSelectProductPresenter;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.home.search.goodlist.SpaceItemDecoration;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectProductFragment extends BaseFragment implements SelectProductContract.SelectView {
    /**
     * Key for the selection both when it is passed in through the arguments and when it is
     * returned in the result Intent.
     */
    public static final String ARG_SELECTED_PRODUCT = "args_selected_product";
    /**
     * 自定义商品列表为空时提示语
     */
    public static final String ARG_EMPTY_TIPS = "args_empty_tips";

    /**
     * Held with its concrete type so the fragment can call selection methods on it;
     * createPresenter returns the same instance.
     */
    private AbsSelectProductPresenter presenter;

    /**
     * The loaded non-search pages: onProductsLoaded replaces this list, and onMoreProductsLoaded
     * appends to it.
     */
    private List<RspBarterSelectGoods> products = new ArrayList<>();
    private List<RspBarterSelectGoods> searchResults = new ArrayList<>();
    private SelectProductAdapter adapter;
    private BottomSheetAdapter bottomSheetAdapter;
    /**
     * Selection limit. Zero or below means no limit, because onProductItemClick checks maxCount >
     * 0 and updateCount checks maxCount <= 0. args_max_product_count can override it.
     */
    private int maxCount = 10;


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(com.zalletia.hobay.R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(com.zalletia.hobay.R.id.rv_bottom_sheet)
    RecyclerView mRvBottomSheet;
    @BindView(R.id.bottom_sheet)
    CustomBottomSheet mBottomSheet;
    @BindView(R.id.tv_red_count)
    TextView mTvRedCount;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;


    /**
     * Opens this fragment for a result under requestCode; the selection comes back with result
     * code 104.
     */
    public static void start(BaseFragment fragment, Bundle bundle, int requestCode) {
        fragment.startFragmentForResult(fragment.getString(com.zalletia.hobay.R.string.select_product_str), SelectProductFragment.class, bundle, requestCode);
    }

    @Override
    public BasePresenter createPresenter() {
        Bundle bundle = getArguments();
        // If there is no bundle or no type key, the factory gets type 1.
        int type = bundle != null ? bundle.getInt("args_select_product_type", 1) : 1;
        presenter = SelectProductPresenterFactory.create(type, bundle);
        // initView calls the presenter directly, so this field has to be set and attached before
        // that.
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void initView() {
        // The bottom bar starts disabled; updateCount enables it once at least one product is
        // selected.
        mRlBottom.setEnabled(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<RspBarterSelectGoods> selected = bundle.getParcelableArrayList(ARG_SELECTED_PRODUCT);
            if (selected != null) {
                // Seeding the presenter here, before initBottomSheet, lets the bottom sheet
                // adapter start with the passed-in selection.
                presenter.setSelectedProducts(selected);
            }
            maxCount = bundle.getInt("args_max_product_count", maxCount);
        }
        updateCount();
        initProductList();
        initBottomSheet();
        initSearch();
    }

    private void initProductList() {
        // Starts with no data; onProductsLoaded supplies the first page.
        adapter = new SelectProductAdapter(null);
        adapter.setOnLoadMoreListener(this::loadMore, mRvProduct);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        adapter.setOnItemClickListener(this::onProductItemClick);
        mRvProduct.setAdapter(adapter);
        mRvProduct.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    private void loadMore() {
        // The requested page is 1-based and comes from the count shown. For example, with 20 items
        // shown, 20 / 10 + 1 = 3 is requested. This counts on pages of 10, which matches the < 10
        // end checks in the load callbacks.
        int pageFrom0 = products.size() / 10;
        int pageFrom1 = adapter.getData().size() / 10 + 1;
        if (isSearchMode()) {
            presenter.loadSearchPage(pageFrom1);
        } else {
            presenter.loadProducts(pageFrom1);
        }

    }

    private void onProductItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        RspBarterSelectGoods product = (RspBarterSelectGoods) quickAdapter.getItem(position);
        // The limit applies only when adding, so a checked product can always be unchecked. For
        // example, with maxCount 10 and 10 already selected, an 11th add is refused with a toast.
        if (!product.checked && maxCount > 0 && presenter.getSelectedProducts().size() >= maxCount) {
            ToastUtils.show(String.format("最多只能选择 %d 个商品", maxCount));
            return;
        }
        if (product.checked) {
            presenter.removeSelected(product);
        } else {
            presenter.addSelected(product);
        }
        // The counters are updated after the presenter change. The checked flag flips only
        // afterwards, so the branch above read the old state.
        updateCount();
        product.checked = !product.checked;
        // In search mode, this writes the tapped object back over its equal entry in products, so
        // the main list shows the new checked state once the search is cleared.
        if (isSearchMode()) {
            int index = products.indexOf(product);
            if (index != -1) {
                products.set(index, product);
            }
        }
        adapter.notifyItemChanged(position);
        // The bottom sheet is redrawn in full because the selection has grown or shrunk.
        bottomSheetAdapter.notifyDataSetChanged();
    }

    public boolean isSearchMode() {
        // Compares references, so this is true only while the adapter holds the searchResults
        // instance itself; a list with the same content does not count.
        return adapter.getData() == searchResults;
    }


    private void initBottomSheet() {
        // The adapter gets the list returned by getSelectedProducts at this point; later changes
        // reach the screen through the notify calls made after add and remove.
        bottomSheetAdapter = new BottomSheetAdapter(presenter.getSelectedProducts());
        mRvBottomSheet.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setOnItemChildClickListener(this::onBottomSheetChildClick);
        // Spaces the bottom sheet rows with an 8dp gap converted to pixels.
        mRvBottomSheet.addItemDecoration(new SpaceItemDecoration(1, 0, 0, 0, 0,
                (int) DensityUtils.dp2px(8.0F)));
        mRvBottomSheet.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    private void onBottomSheetChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_delete) {
            RspBarterSelectGoods product = (RspBarterSelectGoods) quickAdapter.getItem(position);
            // The checked flag is cleared before removal so that the main list, refreshed in full
            // below, shows the product unchecked.
            if (product != null) {
                product.checked = false;
            }
            presenter.removeSelected(product);
            bottomSheetAdapter.notifyItemRemoved(position);
            updateCount();
            // The main list is refreshed in full because the removed product's position in it is
            // not known here.
            adapter.notifyDataSetChanged();
            // Collapses the sheet once the last pick has been removed.
            if (presenter.getSelectedProducts().size() == 0) {
                mBottomSheet.collapse();
            }
        }
    }

    private void updateCount() {
        int count = presenter.getSelectedProducts().size();
        // The confirm button and the bottom bar are enabled only when count > 0. For example, with
        // count 3 and maxCount 10, how_many_in_what is formatted with 3 and 10; with maxCount 0,
        // only "3" is shown.
        mBtnConfirm.setEnabled(count > 0);
        mTvRedCount.setText(String.valueOf(count));
        String countStr = maxCount <= 0 ? String.valueOf(count) :
                getString(com.zalletia.hobay.R.string.how_many_in_what, count, maxCount);
        mTvCount.setText(countStr);
        mRlBottom.setEnabled(count > 0);
    }

    private void initSearch() {
        mEtSearch.setOnEditorActionListener(this::onSearchAction);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the search box switches the adapter back to products, restores the main
                // empty view if one was built, and reapplies the end state recorded in isLoadEnd.
                if (editable.length() <= 0) {
                    adapter.setNewData(products);
                    if (mainEmptyView != null) {
                        adapter.setEmptyView(mainEmptyView);
                    }
                    if (isLoadEnd) {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Both the search action and an unspecified action are accepted, but a search runs only
        // for a non-null key-down event; empty input only shows a toast.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                String word = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(word)) {
                    ToastUtils.show("请输入搜索内容");
                    return false;
                }
                KeyboardUtils.hideSoftInput(mActivity);
                presenter.search(word);
            }
        }
        // Returns false in every branch, so the event is never consumed here.
        return false;
    }

    @Override
    public void onRefreshData() {
        presenter.refresh();
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_barter_select_product;
    }

    @OnClick({R.id.rl_bottom, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Taps that FastClickUtils reports as too fast are ignored, on top of the debouncing
        // listener set by the binding.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_bottom:
                mBottomSheet.expand();
                break;
            case R.id.btn_confirm:
                Intent data = new Intent();
                // The extra is added only when the selection is not null; the caller always gets
                // code 104 and the Intent.
                ArrayList<RspBarterSelectGoods> selected = presenter.getSelectedProducts();
                if (selected != null) {
                    data.putParcelableArrayListExtra(ARG_SELECTED_PRODUCT, selected);
                }
                mActivity.setResult(104, data);
                mActivity.finish();
                break;
        }

    }

    //点击发布自跳转
    private void onPublishClick(View view) {
        super.startFragment(super.getString(com.zalletia.hobay.R.string.publish_product), PublishProductListFragment.class);
    }

    @Override
    public void onLoadError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.loadMoreFail();
        }
    }


    /**
     * Set once the non-search list gets a short or empty page; the search box watcher uses it to
     * restore the end state when search is cleared.
     */
    private boolean isLoadEnd;

    /**
     * Inflated once, on the first empty non-search load, and reused afterwards, including when
     * search is cleared.
     */
    private View mainEmptyView;

    @Override
    public void onProductsLoaded(List<RspBarterSelectGoods> lists) {
        if (lists == null || lists.size() < 1) {
            if (mainEmptyView == null) {
                View view = LayoutInflater.from(mActivity).inflate(com.zalletia.hobay.R.layout.vs_search_empty, mRvProduct, false);
                Button btn = view.findViewById(com.zalletia.hobay.R.id.btn_requst_supply);
                String des;
                // The description falls back to the default text when there is no bundle or no
                // ARG_EMPTY_TIPS entry; the publish button appears only when args_show_button is
                // true.
                final Bundle bundle = getArguments();
                if (bundle == null) {
                    des = "暂无任何商品!";
                } else {
                    des = bundle.getString(ARG_EMPTY_TIPS);
                }
                if (des == null) {
                    des = "暂无任何商品!";
                }
                TextView mTvDes = view.findViewById(com.zalletia.hobay.R.id.tv_empty_des);
                mTvDes.setText(des);
                final boolean showButton = bundle != null && bundle.getBoolean("args_show_button", false);
                if (showButton) {
                    btn.setVisibility(View.VISIBLE);
                    btn.setText(com.zalletia.hobay.R.string.go_publish);
                    btn.setOnClickListener(this::onPublishClick);
                } else {
                    btn.setVisibility(View.GONE);
                }
                mainEmptyView = view;
            }
            adapter.setEmptyView(mainEmptyView);
        } else {
            // products now refers to the list the adapter holds, so onMoreProductsLoaded appends
            // directly into the displayed data.
            products = lists;
            adapter.setNewData(products);
            adapter.loadMoreComplete();
            // A page of fewer than 10 items is taken as the last; for example, 7 items ends paging
            // and sets isLoadEnd.
            if (lists.size() < 10) {
                adapter.loadMoreEnd();
                isLoadEnd = true;
            }
        }
    }

    @Override
    public void onMoreProductsLoaded(List<RspBarterSelectGoods> lists) {
        if (lists != null && lists.size() > 0) {
            // Items are inserted from the old size onward; for example, 10 existing items plus 10
            // new ones notifies positions 10 to 19.
            int position = products.size();
            products.addAll(lists);
            adapter.notifyItemRangeInserted(position, lists.size());
            adapter.loadMoreComplete();
            if (lists.size() < 10) {
                adapter.loadMoreEnd();
                isLoadEnd = true;
            }
        } else {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
            isLoadEnd = true;
        }
    }

    @Override
    public void onSearchResult(List<RspBarterSelectGoods> lists) {
        // An empty search clears the adapter and shows a newly inflated no-results view; after
        // setNewData(null) the adapter no longer holds searchResults, so isSearchMode reports
        // false.
        if (lists == null || lists.size() < 1) {
            View view = LayoutInflater.from(mActivity).inflate(com.zalletia.hobay.R.layout.vs_search_empty, mRvProduct, false);
            TextView mTvDes = view.findViewById(com.zalletia.hobay.R.id.tv_empty_des);
            mTvDes.setText("没有搜索到任何商品!");
            adapter.setNewData(null);
            adapter.setEmptyView(view);
        } else {
            // Giving the adapter the searchResults instance is what makes isSearchMode true and
            // lets onMoreSearchResult append into the displayed data.
            searchResults = lists;
            adapter.setNewData(searchResults);
            adapter.loadMoreComplete();
            if (lists.size() < 10) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onMoreSearchResult(List<RspBarterSelectGoods> lists) {
        if (lists != null && lists.size() > 0) {
            int start = searchResults.size();
            searchResults.addAll(lists);
            adapter.notifyItemRangeInserted(start, lists.size());
            adapter.loadMoreComplete();
            if (lists.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onSelectionConfirmed(ArrayList<ReqBarterPublishBean.ReqProductBean> selected) {
        Intent data = new Intent();
        if (selected != null) {
            data.putParcelableArrayListExtra(ARG_SELECTED_PRODUCT, selected);
        }
        mActivity.setResult(104, data);
        mActivity.finish();
    }
}
