/*
 * Fetches the authorization status without a loading indicator and forwards the outcome to the
 * attached view.
 */
package com.zalletia.hobay.function.credit2.auth.person.proof

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class ProofPresenter : RxPresenter<IProof.View>(), IProof.Presenter {

    /**
     * 资料认证审核状态
     */
    override fun getStatus() {
        val request = ApiRequest<AuthStatusInfo>()
        request.successCallback = object : SuccessCallback2<AuthStatusInfo> {
            override fun onSuccess(t: AuthStatusInfo?) {
                // If no view is attached when the reply arrives, the result is dropped.
                view?.getStatusScs(t)
            }
        }
        request.showLoading = false
        request.errorCallback = object : ErrorCallback {
            override fun onError(msg: String?) {
                // Failure only notifies the view, and ProofFrag's getStatusFail does nothing, so
                // no child page is shown.
                view?.getStatusFail()
            }
        }
        request.showError = true
        super.request(secondApiService.authorization, request)
    }
}
