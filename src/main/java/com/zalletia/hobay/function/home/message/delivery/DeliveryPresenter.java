/*
 * Tracks the current page for the delivery list and requests pages of 10 orders, sending each
 * result or failure back to the attached view.
 */
package com.zalletia.hobay.function.home.message.delivery;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class DeliveryPresenter extends BasePresenter<DeliveryContract.DeliveryViewContract> implements DeliveryContract.DeliveryPresenterContract {

    /**
     * One-based page number: set to 1 for a fresh load and advanced by one before each load-more
     * request.
     */
    private int pageNum;

    @Override
    public void requestData(boolean isLoadMore) {
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // The page size of 10 has to match the fragment's rule that a page shorter than 10 rows
        // ends loading.
        super.execute(super.getApi().queryPageOrders(3, 1, 1, pageNum, 10), ResultResponse -> {
            onDataLoaded(isLoadMore, ResultResponse);
        }, throwable -> {
            onDataError(isLoadMore, throwable);
        }, true);
    }

    private void onDataLoaded(boolean isLoadMore, ResultResponse<RspSearchInfo<OrdersDetailBean>> response) {
        mView.showData(response.page.result, isLoadMore);
    }

    private void onDataError(boolean isLoadMore, String throwable) {
        mView.showError(throwable);
        // A failed load-more rolls pageNum back, so the next attempt asks for the same page again;
        // a failed first load leaves it at 1.
        if (isLoadMore) {
            pageNum--;
            mView.showLoadMoreFail();
        }
    }
}
