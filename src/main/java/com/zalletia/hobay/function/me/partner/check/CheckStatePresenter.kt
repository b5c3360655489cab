/*
 * Forwards the fragment's two requests to api() through RxPresenter.subscribe and reports success
 * back to the view.
 */
package com.zalletia.hobay.function.me.partner.check

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp

class CheckStatePresenter(v: CheckStateContract.View) : RxPresenter<CheckStateContract.View>(v),
        CheckStateContract.Presenter {


    override fun queryApplyInfo() {
        subscribe(api().queryApplyInfo(), object : RxPresenter.SuccessCallback2<PartnerCheckInfoRsp?> {

            override fun onSuccess(t: PartnerCheckInfoRsp?) {
                // The response reaches the view as is, so a null body gets to
                // queryApplyInfoSuccess, which ignores it.
                view.queryApplyInfoSuccess(t as PartnerCheckInfoRsp?)
            }
        }, true)
    }

    override fun reapply() {
        subscribe(api().reapplyPartner(), object : RxPresenter.SuccessCallback2<Any?> {

            override fun onSuccess(t: Any?) {
                // The reapply result is discarded; only success is reported.
                view.reapplySuccess()
            }
        }, true)
    }
}
