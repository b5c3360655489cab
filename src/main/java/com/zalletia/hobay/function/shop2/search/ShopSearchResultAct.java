/*
 * Lists one shop's products matching a keyword in a two-column grid, with four sort tabs and
 * paging through the adapter's load-more. createPresenter builds a SearchPresenter from the shop
 * id and keyword extras, and initView and initData both read that presenter. The presenter answers
 * a new search through showProducts, later pages through appendProducts, and failures through
 * showError. Pages are treated as 10 items: a batch smaller than 10 ends load-more, and the next
 * page number comes from the count of items already shown.
 */
package com.zalletia.hobay.function.shop2.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.function.application.hobayTogether.decoration.SpacingItemDecoration;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ShopSearchResultAct extends BaseActivity implements SearchContract.SearchView {
    /**
     * Same string as ShopSearchActivity's company id key, so the id passes between the two
     * screens.
     */
    public static final String KEY_SHOP_ID = "args_company_id";

    public static final String KEY_SHOP_KEY_WORLD = "shop_key_world";

    //排序方式:综合
    private static final int SORT_NONE=0;
    //正序
    private static final int SORT_PRICE_ASC=1;
    //逆序
    private static final int SORT_PRICE_DESC=2;
    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.tv_sort_complex)
    TextView mTvSortComplex;
    @BindView(R.id.tv_sort_price)
    TextView mTvSortPrice;

    @BindView(com.zalletia.hobay.R.id.rv_good_list)
    RecyclerView mRvGoodList;

    private SearchPresenter presenter;
    private SearchProductAdapter adapter;

    /**
     * The tab currently shown as selected, used to ignore taps on the tab that is already active.
     */
    private View currentSortView;

    /**
     * One of the SORT_ constants; only the price tab ever moves it off SORT_NONE.
     */
    private int sortState=0;

    public static void start(Context context, long shopId, String keyWord) {
        Intent intent = new Intent(context, ShopSearchResultAct.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        // With a null keyword the extra is left out, and getStringExtra then returns null to
        // createPresenter.
        if(keyWord!=null){
            intent.putExtra(KEY_SHOP_KEY_WORLD,keyWord);
        }
        context.startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_company_good_list;
    }

    @Override
    public BasePresenter createPresenter() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1, the default, means the id is missing, which leads to a toast, finish and a null
            // presenter.
            long shopId = intent.getLongExtra(KEY_SHOP_ID, -1);
            if (shopId != -1) {
                presenter = new SearchPresenter(shopId);
                String keyWorld = intent.getStringExtra(KEY_SHOP_KEY_WORLD);
                presenter.setKeyword(keyWorld);
                presenter.attachView(this);
                return presenter;
            }
        }
        ToastUtils.show("\u83b7\u53d6\u6570\u636e\u5931\u8d25, \u8bf7\u91cd\u8bd5");
        finish();
        return null;
    }

    @Override
    public void initView() {
        // Only a non-empty keyword is shown in the search box.
        String searchKey = presenter.getKeyword();
        if(!TextUtils.isEmpty(searchKey)){
            mEtSearch.setText(searchKey);
        }
        initRecyclerView();
        // The complex tab starts selected to match the "default" order that initData searches
        // with.
        currentSortView=mTvSortComplex;
        currentSortView.setSelected(true);
        updatePriceIcon();
    }

    /**
     * The adapter starts with no data; when the list scrolls near its end, BaseQuickAdapter calls
     * loadNextPage.
     */
    private void initRecyclerView(){
        adapter = new SearchProductAdapter(null);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadNextPage, mRvGoodList);
        adapter.setOnItemClickListener(this::onItemClick);
        mRvGoodList.setLayoutManager(new GridLayoutManager(this, 2));
        int h = (int) (DensityUtils.dp2px(5.0F) + 0.5);
        int v = (int) (DensityUtils.dp2px(3.0F) + 0.5);
        mRvGoodList.addItemDecoration(new SpacingItemDecoration(h, v));

        mRvGoodList.setAdapter(adapter);
    }

    private void loadNextPage(){
        int size = adapter.getData().size();
        // Pages start at 1 and hold 10 items: with 20 items shown, 20/10+1 asks for page 3.
        int currentPage = (size / 10) + 1;  //页码从1开始的
        presenter.loadPage(currentPage);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RspSimpleProductInfo product = (RspSimpleProductInfo) adapter.getItem(position);
        // The item is read before the fast-click check, and a null item is ignored.
        if (FastClickUtils.getInstance().isFastClick()) return;

        if (product != null) {
            ProductDetailAct.start(this,product.id);
        }
    }

    private void updatePriceIcon(){
        // iconRes stays 0, meaning no drawable, only if sortState holds a value outside the three
        // constants.
        int iconRes=0;
        switch (sortState){
            case SORT_PRICE_ASC:
                iconRes=com.zalletia.hobay.R.drawable.ic_price_sort_up;
                break;
            case SORT_PRICE_DESC:
                iconRes=com.zalletia.hobay.R.drawable.ic_price_sort_down;
                break;
            case SORT_NONE:
                iconRes=com.zalletia.hobay.R.drawable.ic_price_sort_uncheck;
                break;
        }
        mTvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0,0,iconRes,0);
    }

    @Override
    public void initData() {
        // The first load uses the same order as the complex tab.
        presenter.search("default");
    }

    @Override
    protected void onDestroy() {
        // Drops the reference to a view of the layout being destroyed.
        currentSortView=null;
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.et_search, R.id.tv_sort_complex, R.id.tv_sort_hot, R.id.tv_sort_price, R.id.tv_sort_new})
    public void onViewClicked(View view) {
        if(FastClickUtils.getInstance().isFastClick()) return;
        // A tap on the already selected tab does nothing, except price, where a repeat tap
        // reverses the direction.
        if(currentSortView==view&&view!=mTvSortPrice){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.et_search:
                // Without a keyword it opens the keyword screen for this shop; with one it
                // finishes, going back to whatever started this screen, such as
                // ShopSearchActivity, which stays open after launching results.
                if(TextUtils.isEmpty(presenter.getKeyword())){
                    Intent intent=new Intent(this,ShopSearchActivity.class);
                    intent.putExtra(KEY_SHOP_ID,presenter.shopId);
                    startActivity(intent);
                }else{
                  finish();
                }
                break;
            case R.id.tv_sort_complex:
                selectSortTab(view);
                // The list is emptied before each new search so the results replace rather than
                // follow the old ones.
                adapter.setNewData(null);
                presenter.search("default");
                break;
            case R.id.tv_sort_new:
                selectSortTab(view);
                adapter.setNewData(null);
                presenter.search("create_desc");
                break;
            case R.id.tv_sort_hot:
                selectSortTab(view);
                adapter.setNewData(null);
                presenter.search("renqi_desc");
                break;
            case R.id.tv_sort_price:
                // selectSortTab leaves sortState alone for the price tab, so the toggle goes NONE
                // to ASC on the first tap and then alternates between ASC and DESC.
                selectSortTab(view);
                togglePriceSort();
                adapter.setNewData(null);
                if(sortState==SORT_PRICE_DESC){
                    presenter.search("price_desc");
                }else{
                    presenter.search("price_asc");
                }
                break;
        }
    }

    private void selectSortTab(View view){
        // Choosing any tab other than price resets the price direction, so the next price tap
        // starts with ascending.
        currentSortView.setSelected(false);
        currentSortView=view;
        currentSortView.setSelected(true);
        if(view!=mTvSortPrice){
            sortState=SORT_NONE;
            updatePriceIcon();
        }
    }

    private void togglePriceSort(){
        if(sortState==SORT_NONE){
            sortState=SORT_PRICE_ASC;
        }else if(sortState==SORT_PRICE_ASC){
            sortState=SORT_PRICE_DESC;
        }else if(sortState==SORT_PRICE_DESC){
            sortState=SORT_PRICE_ASC;
        }
        updatePriceIcon();
    }

    @Override
    public void showProducts(List<RspSimpleProductInfo> products) {
        // An empty or null result clears the list, and the empty layout is set only the first
        // time.
        if (products == null || products.size()==0) {
            adapter.setNewData(null);
            if(adapter.getEmptyView()==null){
                adapter.setEmptyView(com.zalletia.hobay.R.layout.vs_search_empty);
            }
        } else {
            adapter.setNewData(products);
            // A first page of fewer than 10 items means there is no second page.
            if (products.size() < 10) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void appendProducts(List<RspSimpleProductInfo> products) {
        if (products == null || products.size()==0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(products);
            // Exactly 10 items keeps load-more open for another page; 7 items, for example, ends
            // it.
            if (products.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(String error) {
        // Only a failed load-more shows in the UI; an error on the first search changes nothing.
        if(adapter.isLoading()){
            adapter.loadMoreFail();
        }
    }
}
