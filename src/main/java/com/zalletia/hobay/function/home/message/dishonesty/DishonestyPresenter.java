/*
 * Requests a given page of 10 dishonesty records and forwards the page wrapper to the attached
 * view, treating page 1 as a fresh load.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class DishonestyPresenter extends BasePresenter<DishonestyContract.DishonestyViewContract> implements DishonestyContract.DishonestyPresenterContract {

    @Override
    public void requestData(int pageNum) {
        super.execute(super.getApi().queryDishonestyPage(pageNum, 10), data -> {
            onDataLoaded(pageNum, data);
        }, throwable -> {
            onDataError(pageNum, throwable);
        }, true);
    }

    private void onDataLoaded(int pageNum, PageResponse<RspSearchInfo<DishonestyResp>> data) {
        // Page 1 replaces the list and any other page is appended; for example, page 3 yields
        // isLoadMore true.
        mView.showData(data.page, pageNum == 1 ? false : true);
    }

    /**
     * Only load-more failures reach the view; an error on page 1 is not passed on.
     */
    private void onDataError(int pageNum, String s) {
        if (pageNum != 1) {
            mView.showLoadMoreFail();
        }
    }
}
