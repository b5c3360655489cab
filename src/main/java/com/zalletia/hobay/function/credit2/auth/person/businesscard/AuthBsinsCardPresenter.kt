/*
 * Fetches the business-card auth status through secondApiService and forwards the outcome to the
 * attached view. A response, possibly null, goes to getStatusScs, and any error goes to
 * getStatusFail with its message dropped.
 */
package com.zalletia.hobay.function.credit2.auth.person.businesscard

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class AuthBsinsCardPresenter : RxPresenter<AuthBsinsCard.View>(), AuthBsinsCard.Presenter {

    override fun getStatus() {
        var apiRequest = ApiRequest<AuthStatusInfo>()
        apiRequest.successCallback = object : RxPresenter.SuccessCallback2<AuthStatusInfo> {
            override fun onSuccess(response: AuthStatusInfo?) {
                showStatus(response as AuthStatusInfo?)
            }

            private fun showStatus(status: AuthStatusInfo?) {
                // The ?. skips delivery when view is null.
                view?.getStatusScs(status)
            }
        }
        apiRequest.errorCallback = object : RxPresenter.ErrorCallback {
            override fun onError(msg: String?) {
                view?.getStatusFail()
            }
        }
        apiRequest.showLoading = true
        val api = secondApiService
        // The callbacks and loading flag are set before apiRequest is passed to request.
        request(api.businessCard, apiRequest)
    }

}
