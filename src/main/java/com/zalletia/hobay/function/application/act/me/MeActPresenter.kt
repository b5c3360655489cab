/*
 * Requests one page of the user's promotions, 10 per page, and forwards the result or the failure
 * to the view.
 */
package com.zalletia.hobay.function.application.act.me

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.act.MeActListResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

class MeActPresenter : RxPresenter<MeActContract.View2>(), MeActContract.Presenter {

    override fun query(currentPage: Int) {

        // This page size must match the divisor the fragment uses to work out the next page
        // number.
        subscribe(hobayApi.queryMyPromotions(currentPage, 10), object : RxPresenter.SuccessCallback2<RspSearchInfo<MeActListResponse>> {
            override fun onSuccess(data: RspSearchInfo<MeActListResponse>?) {
                val result = data as RspSearchInfo<MeActListResponse>
                // Any page after the first is flagged as a load-more, and errors carry the same
                // flag.
                view.querySuccess(result, currentPage > 1)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(error: String) {

                view.queryError(currentPage > 1)

            }
        }, true)


    }

}
