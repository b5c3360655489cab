package com.zalletia.hobay.function.application.act.list

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo

class ActListPresenter : RxPresenter<ActListContract.View>(), ActListContract.Presenter {

    override fun query(currentPage: Int, title: String?) {
        subscribe(
            api().searchActList(currentPage, 10, title),
            object : RxPresenter.SuccessCallback<RspSearchInfo> {
                override fun onSuccess(data: RspSearchInfo) {
                    // currentPage > 1 tells the view this is a later page to append, not a fresh
                    // first page. Pages hold 10 items.
                    view.querySuccess(data, currentPage > 1)
                    view.hideLoading()
                }
            },
            object : RxPresenter.ErrorCallback {
                override fun onError(errMsg: String?) {
                    // A failure reports the same first-page flag so the view knows which state to
                    // restore.
                    view.queryFail(currentPage > 1)
                    view.hideLoading()
                }
            },
            true
        )
    }
}
