/*
 * Fetches one page of promotions, ten items per page, optionally filtered by title, and passes the
 * result or the failure to the attached list view.
 */
package com.zalletia.hobay.function.application.act.list

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

class ActListPresenter : RxPresenter<ActListContract.View>(), ActListContract.Presenter {

    override fun query(currentPage: Int, title: String?) {
        subscribe(
            hobayApi.queryPromotions(currentPage, 10, title),
            object : RxPresenter.SuccessCallback2<RspSearchInfo<ActInfoResponse>> {
                override fun onSuccess(data: RspSearchInfo<ActInfoResponse>) {
                    // currentPage > 1 tells the view whether this is a later page rather than the
                    // first, so page 3 gives true and page 1 gives false.
                    view.querySuccess(data, currentPage > 1)
                    view.hideLoading()
                    view.complete()
                }
            },
            object : RxPresenter.ErrorCallback {
                override fun onError(errMsg: String?) {
                    view.queryFail(currentPage > 1)
                    // Both callbacks end by hiding loading and calling complete, so the view
                    // leaves its loading state whether the request succeeds or fails.
                    view.hideLoading()
                    view.complete()
                }
            },
            true
        )
    }
}
