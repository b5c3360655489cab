/*
 * Queries one shop's products by keyword and sort type, ten per page, and passes the results to
 * the view. search replaces the list with page one, and loadPage appends a later page. Both use
 * the shared keyword and sortType fields. search first disposes searchDisposable. subscribe fills
 * that field only for the call whose hashCode matches the request loadPage built last, so a new
 * search cancels that page load.
 */
package com.zalletia.hobay.function.shop2.search;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenterApi {

    /**
     * Holds the hashCode of the Flowable built by the latest loadPage, or -1 before any page load.
     */
    private int pendingRequestId = -1;
    private io.reactivex.disposables.Disposable searchDisposable;
    long shopId;
    private String sortType;
    private String keyword;

    public SearchPresenter(long shopId) {
        this.shopId = shopId;
    }

    @Override
    public void search(String keyword) {
        if (null != searchDisposable && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        this.keyword = keyword;
        // A search always restarts at page 1 with a page size of 10.
        super.request(getApi().queryAllProductsByCompanyId(1, 10, sortType, shopId, keyword),
                response -> handleSearchResult(response),
                error -> onSearchError(error), true);
    }

    private void handleSearchResult(ResultResponse<RspSearchInfo<RspSimpleProductInfo>> response) {
        // A null at any level of the response reaches the view as showProducts(null), not as an
        // error.
        if (null != response && response.result != null && response.result.result != null) {
            mView.showProducts(response.result.result);
        } else {
            mView.showProducts(null);
        }
    }

    /**
     * The error text is dropped, and the list is cleared as it would be for an empty result.
     */
    private void onSearchError(String error) {
        mView.showProducts(null);
    }

    @Override
    public void loadPage(int page) {
        Flowable<BaseBean<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>>> request = getApi().queryAllProductsByCompanyId(page, 10, sortType, shopId, keyword);
        this.pendingRequestId = request.hashCode();
        super.request(request, response -> handleLoadPageResult(response), error -> handleLoadPageError(error), false);
    }

    private void handleLoadPageResult(ResultResponse<RspSearchInfo<RspSimpleProductInfo>> response) {
        // Unlike search, a missing payload becomes an error message, and the products already
        // shown stay as they are.
        if (null != response && response.result != null && response.result.result != null) {
            mView.appendProducts(response.result.result);
        } else {
            mView.showError("获取数据失败, 请重试");
        }
    }

    private void handleLoadPageError(java.lang.String error) {
        mView.showError(error);
    }

    @Override
    public void setKeyword(String type) {
        this.sortType = type;
    }

    @Override
    public String getKeyword() {
        return sortType;
    }

    @Override
    public <D> void subscribe(Flowable<D> call, Consumer<D> onNext, Consumer<Throwable> onError) {
        // Null calls, and any call that does not match pendingRequestId, take the base
        // subscription path unchanged.
        if (call == null || call.hashCode() != pendingRequestId) {
            super.subscribe(call, onNext, onError);
            return;
        }
        // keep the page request's subscription so that a new search can cancel it
        searchDisposable = call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, onError == null ? (Consumer<Throwable>) Throwable::printStackTrace : onError);
        // Also handed to the base presenter's addDisposable, next to its other subscriptions.
        super.addDisposable(searchDisposable);
    }
}
