/*
 * Issues credit API calls for the quick credit flow and reports results either to the view or to
 * caller lambdas. checkUserCertify sends both success and other states through one callback, so
 * callers tell them apart by the state string. getMyFastCredit pushes its result to the view, and
 * createCreditAppply hands the response to its lambda.
 */
package com.zalletia.hobay.function.credit2.quick

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply
import com.zalletia.hobay.data.response.credit.RspMyFastCredit
import com.zalletia.hobay.data.response.credit.RspQuickCreditApply

class QuickCreditPresenter : RxPresenter<IQuickCredit.View>(), IQuickCredit.Presenter {
    override fun checkUserCertify(callback: (message: String?, state: String?) -> Unit) {
        val apiRequest = ApiRequest<Any>()
        apiRequest.showLoading = false
        apiRequest.isCancelable = true
        apiRequest.stateCallback = object : RxPresenter.OnOtherStateCallBack {
            override fun onOtherState(state: String?, message: String?) {
                // Arguments go message first, then state, matching the lambda's parameter order.
                callback(message, state)
            }
        }
        apiRequest.successCallback = object : RxPresenter.SuccessCallback2<Any> {
            override fun onSuccess(t: Any?) {
                // Success is folded into the same callback, with the literal "success" as both
                // message and state.
                callback("success", "success")
            }
        }
        request(creditApiService().checkUserCertify(), apiRequest)

    }

    override fun getMyFastCredit() {
        super.request(creditApiService().getMyFastCredit(), object : RxPresenter.SuccessCallback2<RspMyFastCredit> {
            override fun onSuccess(t: RspMyFastCredit?) {
                view.showMyFastCredit(t)
            }
        }, true)
    }

    override fun createCreditAppply(req: ReqQuickCreditAppply, callback: (RspQuickCreditApply) -> Unit) {
        super.request(creditApiService().createCreditApply(req),  object : RxPresenter.SuccessCallback2<RspQuickCreditApply> {
            override fun onSuccess(t: RspQuickCreditApply) {
                callback(t)
            }
        }, true)
    }
}
