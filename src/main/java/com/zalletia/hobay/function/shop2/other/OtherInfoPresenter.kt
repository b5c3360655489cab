/*
 * Loads one company's string list from the API, hands it to the view and keeps it as the cache
 * that shouldGetDate checks.
 */
package com.zalletia.hobay.function.shop2.other

import com.zalletia.hobay.base.presenter.RxPresenter

class OtherInfoPresenter(val companyId: Long) : RxPresenter<IOtherInfo.View2>(), IOtherInfo.Presenter {
    var date: MutableList<String>? = null

    override fun getInfo() {
        subscribe(hobayApi.getStoreOtherData(companyId),
                object : SuccessCallback2<List<String>> {
                    override fun onSuccess(t: List<String>?) {
                        val list = t as MutableList<String>?
                        view?.getInfoScs(list)
                        // Stored only on success, so after a failure shouldGetDate stays true and
                        // the next call retries. A null result also leaves it true.
                        date = list
                    }

                },
                object : ErrorCallback {
                    override fun onError(msg: String?) {
                        view?.getInfoFail()
                    }
                },
                true
        )
    }

    override fun shouldGetDate(): Boolean {
        return date == null
    }

}
