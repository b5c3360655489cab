/*
 * Serves both pay-detail screens from one class and picks the backend calls by infoType: storage
 * endpoints when it is true, wallet endpoints when it is false. loadPage, loadFilters and
 * loadDetail each choose their call and pass the result or error to the attached view.
 * setArguments or setInfoType must run before any load, since the flag and enterType are read when
 * each call is made. List requests pass page == 1 as the last request argument, so only the first
 * page passes true; the filter and detail requests always pass true.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.Map;

public class PayDetailPresenter extends BasePresenter<PayDetailContract.View2>
        implements PayDetailContract.Presenter {

    private boolean infoType;
    /**
     * Sent as a string with every list request. It is -1 when the activity received no extra.
     */
    private int enterType;

    @Override
    public void loadPage(String type, int page) {
        // Both branches ask for 10 rows per page, which is the size the activity uses to compute
        // the next page number.
        if (infoType) {
            super.request(super.getApiService()
                            .queryStoragePage(type, String.valueOf(enterType), page, 10),
                    info -> onPageLoaded(page, info),
                    error -> onListError(page, error),
                    page == 1);
        } else {
            super.request(super.getApiService()
                            .queryWalletDetailPage(type, String.valueOf(enterType), page, 10),
                    info -> onPageLoadedResp(page, info),
                    error -> onError(page, error),
                    page == 1);
        }
    }

    /**
     * Any page after the first is reported as a load-more result.
     */
    private void onPageLoaded(int page, RspSearchInfo info) {
        view.showList(info, page > 1);
    }

    private void onListError(int page, String error) {
        view.showLoadError(page > 1);
    }

    /**
     * The wallet list arrives inside ResultResponse.page and is cast to RspSearchInfo before it
     * reaches the view.
     */
    private void onPageLoadedResp(int page, ResultResponse info) {
        view.showList((RspSearchInfo) info.page, page > 1);
    }

    /**
     * Reports errors the same way as onListError, so both backends behave alike.
     */
    private void onError(int page, String error) {
        view.showLoadError(page > 1);
    }

    @Override
    public void loadFilters() {
        if (infoType) {
            // The storage and wallet title maps both go to showFilters unchanged.
            super.request(super.getApiService()
                            .getStorageWalletTypeTitles(),
                    map -> onFiltersInfo(map), true);
        } else {
            super.request(super.getApiService()
                            .getWalletTypeTitles(),
                    map -> onFilters(map), true);
        }
    }

    private void onFiltersInfo(Map o) {
        view.showFilters(o);
    }

    private void onFilters(Map o) {
        view.showFilters(o);
    }

    @Override
    public void loadDetail(long id) {
        if (infoType) {
            super.request(super.getApiService()
                            .getStorageWalletDetail(id),
                    detail -> onDetailLoaded(detail), true);
        } else {
            super.request(super.getApiService()
                            .getWalletDetail(id),
                    info -> onWalletLoaded(info), true);
        }
    }

    private void onDetailLoaded(PayDetailInfo.WallDetail info) {
        view.showDetail(info);
    }

    /**
     * The wallet detail arrives wrapped and is unwrapped here. A null walletDetail reaches
     * showDetail, which returns early in the fragment.
     */
    private void onWalletLoaded(PayDetailInfo info) {
        view.showDetail(info.walletDetail);
    }

    /**
     * Called by the activity from initView; the fragment calls only setInfoType, so its enterType
     * stays 0.
     */
    public void setArguments(int enterType, boolean infoType) {
        this.enterType = enterType;
        setInfoType(infoType);
    }

    public void setInfoType(boolean infoType) {
        this.infoType = infoType;
    }

    public boolean isInfoType() {
        return infoType;
    }
}
