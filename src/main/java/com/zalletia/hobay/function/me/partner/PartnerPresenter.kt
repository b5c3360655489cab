/*
 * Holds the latest personal authentication result and asks the view to refresh once
 * checkPersonState has either kept a cached result with status 2 or fetched a new one; the view
 * reads it back through getData.
 */
package com.zalletia.hobay.function.me.partner

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo

class PartnerPresenter constructor(v: PartnerContract.IView) : RxPresenterKT<PartnerContract.IView>(v), PartnerContract.Presenter {

    private var data:RspAuthPersonalScsInfo?    = null

    override fun checkPersonState() {

        // A cached status of 2 skips the query
        if (data?.status == 2) {
            mView.onRefresh()
            return
        }

        subscribe(getHobayApi().getPersonalAuthentication(),object :BasePresenter.SuccessCallback2<RspAuthPersonalScsInfo?> {
            override fun onSuccess(t: RspAuthPersonalScsInfo?) {
                // Every successful response replaces the cache, even a null one, so the next check
                // queries again unless the status is 2.
                data    =   t as RspAuthPersonalScsInfo?
                mView.onRefresh()
            }
        },true)
    }

    fun getData():RspAuthPersonalScsInfo?{
        return  data
    }
}
