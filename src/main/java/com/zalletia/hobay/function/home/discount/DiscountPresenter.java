/*
 * Loads discounted products page by page, ten at a time, for the view behind
 * DiscountContract.View2. setSort starts over at page one and loadMore advances the page. Both go
 * through requestData, which cancels any request still in flight, attaches the saved city and the
 * last known location, and subscribes on the io scheduler with results delivered on the main
 * thread. The loadingMore flag set by the caller decides whether a reply replaces or extends the
 * list, and a failed page load rolls the page number back.
 */
package com.zalletia.hobay.function.home.discount;

import com.amap.api.location.AMapLocation;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.LocationManager;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DiscountPresenter extends BasePresenter<DiscountContract.View2> implements DiscountContract.Presenter {
    /**
     * One-based page number; it moves forward only in loadMore and is restored when that load
     * fails.
     */
    private int page = 1;
    /**
     * Latest request; it is disposed before the next one starts, so a stale reply cannot arrive
     * after a newer sort.
     */
    private Disposable disposable;
    /**
     * True only while a loadMore request is pending; every reply and error clears it.
     */
    private boolean loadingMore;
    /**
     * Sort key sent to the server; it stays the same across loadMore calls.
     */
    private String sortKey;

    @Override
    public void loadMore() {
        // Incremented before the request; handleResponse and handleError decrement it on failure,
        // so a retry asks for the same page.
        page++;
        loadingMore = true;
        requestData();
    }

    @Override
    public void setSort(String sort) {
        sortKey = sort;
        // A new sort clears loadingMore, so its response replaces the list.
        loadingMore = false;
        page = 1;
        requestData();
    }


    private void requestData() {
        mView.showLoading(App.getInstance().getString(R.string.please_wait));
        if (disposable != null)
            disposable.dispose();
        String city = SpHelper.getInstance().getString("last_gps_city");
        AMapLocation location = LocationManager.getInstance().getLastLocation();
        // Both coordinates stay null when no location fix is available.
        Double longitude = null, latitude= null;
        if (null != location){
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        // Page size is fixed at 10, and handleResponse uses the same number to detect the last
        // page.
        disposable = getApi().queryPageDiscountProducts(page, 10, sortKey, city, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bean) -> {
                    handleResponse(bean);
                }, error -> {
                    handleError(error);
                });
        super.addDisposable(disposable);
    }

    private void handleResponse(BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>> bean) throws Exception {
        mView.hideLoading();
        if (bean != null) {
            if ("success".equals(bean.state)) {
                // A success with no list ends paging on a load-more request; on a first page it
                // shows nothing new.
                if (bean.results == null || bean.results.result == null || bean.results.result.result == null) {
                    if (loadingMore)
                        mView.showLoadMoreEnd();
                } else {
                    List<DiscountResponse> list = bean.results.result.result;
                    if (loadingMore) {
                        mView.appendData(list);
                    } else {
                        mView.showSearchResult(bean.results.result);
                    }
                    // Fewer than 10 items means this page was the last: 7 items ends paging, while
                    // exactly 10 leaves paging open.
                    if (list.size() < 10) {
                        mView.showLoadMoreEnd();
                    }
                }
            } else {
                // A non-success reply only shows the server message; the footer is not marked as
                // failed.
                if (loadingMore)
                    page--;
                ToastUtils.showText(bean.message);
            }
        } else {
            if (loadingMore)
                page--;
            // A null body is reported to the footer as a load-more failure.
            mView.showLoadMoreError(App.getInstance().getString(R.string.data_error));
        }
        loadingMore = false;
    }

    private void handleError(Throwable error) throws Exception {
        if (loadingMore)
            page--;
        mView.hideLoading();
        // Shows the network-error toast when offline and the connection-error toast otherwise.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showRes(R.string.net_error);
        } else {
            ToastUtils.showRes(R.string.link_error);
        }
        loadingMore = false;
    }

}
