/*
 * Runs paged product searches for the goods list and feeds the results to a
 * GoodListContract.View2. Each search method stores its parameters, sets type to a mode, resets
 * page to 1 and clears loadingMore, then calls requestPage. requestPage picks the query for the
 * mode, cancels any request still running and subscribes on the io scheduler, delivering to the
 * main thread. loadNextPage instead increments page and sets loadingMore, so handleResult appends
 * the page or, on a short page, closes the list through loadProducts. Location stored by
 * setLocation is sent with every query.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchGoodListPresenter extends BasePresenter<GoodListContract.View2> implements GoodListContract.Presenter {
    /**
     * True while the running request is a next-page fetch; it decides whether handleResult appends
     * or replaces, and whether a failure rolls page back.
     */
    private boolean loadingMore = false;
    private int page = 1; //页码
    private int pageSize = 10; //每页的数量

    /**
     * Id of the first product on the most recent first page; when the list ends, recommendations
     * are fetched for it.
     */
    private long lastProductId;

    /**
     * Query built by requestPage for the current mode; when type matches none of the cases, such
     * as the initial 0, it keeps its previous value.
     */
    private Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> request;

    /**
     * Kept across mode changes; only sortBy and resetSort change it.
     */
    private String sortOrder = "default";//排序的字段 （默认，综合排序）
    private Double latitude;
    private Double longitude;
    private String regionName;
    private Disposable disposable;

    private String keyword;         //搜索关键词
    private long categoryId;        //分类ID
    private String shopName;        //店铺名称
    /**
     * Price-filter values stay set after switching modes, so the shop and sort-type queries also
     * send the minPrice and maxPrice from the last filterByPrice.
     */
    private Long shopId;
    private Double minPrice;
    private Double maxPrice;
    private Integer sortType;

    /**
     * Current mode, one of the TYPE_ constants below; it starts at 0, which requestPage maps to no
     * query.
     */
    private int type;
    private final static int TYPE_KEYWORD = 101;
    private final static int TYPE_CATEGORY = 102;
    private final static int TYPE_SHOP = 103;
    private final static int TYPE_NEARBY = 107;
    private final static int TYPE_FILTER_BY_PRICE = 108;
    private final static int TYPE_RESET_ORDER = 109;
    private final static int TYPE_SORT_BY_TYPE = 110;


    /**
     * Both consumers are created once and reused for every subscription, so all modes share
     * handleResult and handleError.
     */
    private Consumer<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> successConsumer = bean
            -> handleResult(bean);
    private Consumer<Throwable> errorConsumer = throwable -> handleError(throwable);

    private void handleResult(BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>> bean) throws Exception {
        view.hideLoading();

        if (null != bean && "success".equals(bean.state)) {
            if (null != bean.results && null != bean.results.result && null != bean.results.result.result) {
                List<ProductInfoResponse> result = bean.results.result.result;
                // With pageSize 10, a full page of 10 is appended and more may follow; a short
                // page such as 7 items is treated as the last one.
                if (loadingMore) {
                    if (result.size() < pageSize) {
                        //最后一页
                        loadProducts(result, lastProductId);
                    } else {
                        view.showMore(result);
                    }
                } else {
                    //第一次显示搜索结果
                    if (bean.results.result.result.size() > 0)
                        lastProductId = bean.results.result.result.get(0).id;
                    // lastProductId is only set from first pages, so load-more responses keep
                    // pointing at the first product of the current search.
                    if (bean.results.result.result.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.showResult(bean.results);
                    }
                }
            } else {
                // A success with no list shows the empty state on a first page; during load-more
                // it ends the list with no new items, passed as null.
                if (!loadingMore) {
                    //没有任何结果
                    view.showEmpty();
                } else {
                    //已经无数据无需加载
                    loadProducts(null, lastProductId);
                }
            }
        } else {
            // A non-success state undoes the page++ from loadNextPage, so the next attempt
            // requests the same page again.
            if (loadingMore) {
                page--;
                //显示加载失败
                view.showLoadMoreFailed(bean.message);
            }
            ToastUtils.show(bean.message);
        }
    }

    /**
     * Transport or parsing failures also undo the load-more increment; the toast then depends on
     * whether the device currently has a connection.
     */
    private void handleError(Throwable throwable) throws Exception {
        view.hideLoading();

        if (loadingMore) {
            page--;
            //显示加载失败
            view.showLoadMoreFailed("");
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.net_error);
        } else {
            ToastUtils.show(R.string.link_error);
        }
    }


    public SearchGoodListPresenter() {

    }

    /**
     * Only stores the values; they take effect from the next request, so set them before starting
     * a search.
     */
    public void setLocation(Double latitude, Double longitude, String regionName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.regionName = regionName;
    }

    /**
     * Called by handleResult when paging ends. In keyword, price-filter and reset modes with no
     * shop name, it first fetches recommendations for productId and shows them with result; every
     * other case shows result with null.
     */
    @Override
    public void loadProducts(List<ProductInfoResponse> result, long productId) {
        if (type != TYPE_CATEGORY && type != TYPE_SHOP && type != TYPE_NEARBY && type != TYPE_SORT_BY_TYPE) {
            // shopName persists from an earlier searchByShop, so a later keyword search also skips
            // the recommendations.
            if (!TextUtils.isEmpty(shopName)) {
                view.showProducts(result, null);
            } else {
                super.request(getApi().getProductDetailRecommends(productId, latitude, longitude, regionName), info -> showSearchResult(result, info), s -> showError(s), true);
            }

        } else {
            view.showProducts(result, null);
        }
    }

    private void showSearchResult(List<ProductInfoResponse> result, RspSearchInfo<ProductInfoResponse> info) {
        view.showProducts(result, info.result);
    }

    private void showError(String s) {
        view.showError(s);
    }

    @Override
    public void loadNextPage() {
        // page is raised before the request; handleResult and handleError lower it again on
        // failure, so a failed page is retried by the next call.
        page++;
        loadingMore = true;
        requestPage();
    }

    @Override
    public void sortBy(String sortOrder) {
        view.showLoading(App.getInstance().getString(R.string.please_wait));
        loadingMore = false;
        page = 1;
        this.sortOrder = sortOrder;
        requestPage();
    }

    @Override
    public void searchByKeyword(String keyword) {
        this.keyword = keyword;
        type = TYPE_KEYWORD;
        loadingMore = false;
        page = 1;
        requestPage();
    }

    @Override
    public void searchByCategory(long categoryId) {
        this.categoryId = categoryId;
        type = TYPE_CATEGORY;
        loadingMore = false;
        page = 1;
        requestPage();
    }

    @Override
    public void filterByPrice(Long shopId, Double minPrice, Double maxPrice) {
        view.showLoading(App.getInstance().getString(R.string.please_wait));
        this.shopId = shopId;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        loadingMore = false;
        page = 1;
        type = TYPE_FILTER_BY_PRICE;
        requestPage();
    }

    @Override
    public void resetSort() {
        type = TYPE_RESET_ORDER;
        this.sortOrder = "default";
        loadingMore = false;
        page = 1;
        requestPage();
    }

    @Override
    public void searchByShop(String shopName) {
        this.shopName = shopName;
        type = TYPE_SHOP;
        loadingMore = false;
        page = 1;
        requestPage();
    }

    @Override
    public void filterBySortType(int sortType) {
        this.sortType = sortType;
        type = TYPE_SORT_BY_TYPE;
        loadingMore = false;
        page = 1;
        requestPage();
    }

    @Override
    public void loadNearby() {
        view.showLoading(App.getInstance().getString(R.string.please_wait));
        type = TYPE_NEARBY;
        loadingMore = false;
        page = 1;
        requestPage();
    }

    /**
     * Builds the query from page, pageSize, sortOrder and the mode's parameters. The shop,
     * price-filter and sort-type modes share one endpoint and differ only in which arguments are
     * null.
     */
    private void requestPage() {
        switch (type) {
            case TYPE_KEYWORD:
                request = getApi().queryPageSearchProductsWithLocation(page, pageSize, keyword, sortOrder, latitude, longitude, regionName);
                break;
            case TYPE_CATEGORY:
                request = getApi().queryPageProductsByCategoryIdWithLocation(page, pageSize, categoryId, sortOrder, latitude, longitude, regionName);
                break;
            case TYPE_SHOP:
                request = getApi().queryPageProductByFirstCategory(page, pageSize, null, sortOrder, latitude, longitude, regionName, minPrice, maxPrice, null, null, shopName);
                break;
            case TYPE_NEARBY:
                request = getApi().queryPageProductByLatAndLog(page, pageSize, latitude, longitude, sortOrder, regionName);
                break;
            case TYPE_FILTER_BY_PRICE:
                request = getApi().queryPageProductByFirstCategory(page, pageSize, shopId, sortOrder, latitude, longitude, regionName, minPrice, maxPrice, keyword, null, shopName);
                break;
            case TYPE_SORT_BY_TYPE:
                request = getApi().queryPageProductByFirstCategory(page, pageSize, null, sortOrder, latitude, longitude, regionName, minPrice, maxPrice, null, sortType, null);
                break;
            case TYPE_RESET_ORDER:
                // If building the recommendation query throws, the stack trace is printed and
                // request keeps its previous value.
                try {
                    request = getApi().queryPageRecommendProducts(page, pageSize, sortOrder, latitude, longitude, regionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        if (null != disposable)//每次请求前先取消上一次未完成的请求
            disposable.dispose();

        // Disposing above means a response from an earlier query can no longer reach handleResult
        // once a new one starts.
        if (null != request) {
            disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(successConsumer, errorConsumer);
        }

        addDisposable(disposable);
    }
}
