/*
 * Fetches a verification token and later the verification result from the server, with both
 * requests tagged with the same fixed verifyType. Each method wraps the caller's lambda in a
 * SuccessCallback2 and hands the observable to the base presenter's subscribe, so only successful
 * responses reach the lambda.
 */
package com.zalletia.hobay.utils.rp

import com.zalletia.hobay.base.presenter.ApiCallback.SuccessCallback2
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.user.VerifyResult
import com.zalletia.hobay.data.response.user.VerifyToken

open class VerifyPresenter<T : IBaseView> : RxPresenterKT<T>{
    constructor() : super()
    constructor(t: T) : super(t)
    private val verifyType = "HOBAY_APP"

    fun getPRVerifyToken(call: (VerifyToken) -> Unit) {
        val req = ApiRequest<VerifyToken>()
        req.callback = SuccessCallback2 { it->
            call(it)
        }
        val ob = thirdNetApiService.getVerifyToken(verifyType)
        subscribe(ob, req)
    }

    fun getVerifyResult(bizId: String?, result: (VerifyResult) -> Unit) {
        // A null bizId sends no request, so result is never invoked.
        if (bizId == null) return
        val req = ApiRequest<VerifyResult>()
        req.callback = SuccessCallback2 {
            result.invoke(it)
        }
        val ob = thirdNetApiService.getVerifyResult(verifyType, bizId)
        subscribe(ob, req)
    }

}
