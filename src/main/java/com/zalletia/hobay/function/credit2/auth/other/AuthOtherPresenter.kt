/*
 * Fetches the other-qualification status with a loading indicator and forwards it to the attached
 * view: success passes the possibly null info to getStatusScs, and any error calls getStatusFail
 * and drops the message.
 */
package com.zalletia.hobay.function.credit2.auth.other

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class AuthOtherPresenter : RxPresenter<IAuthOther.IAuthOtherView>(), IAuthOther.IAuthOtherPresenter {
    override fun getStatus() {
        val apiRequest = ApiRequest<AuthStatusInfo>()
        apiRequest.successCallback = object : RxPresenter.SuccessCallback2<AuthStatusInfo> {
            override fun onSuccess(info: AuthStatusInfo?) {
                // view?. skips the callback when no view is attached.
                view?.getStatusScs(info)
            }
        }
        apiRequest.errorCallback = object : RxPresenter.ErrorCallback {
            override fun onError(errorMsg: String?) {
                view?.getStatusFail()
            }
        }
        apiRequest.showLoading = true
        execute(secondApiService.certifyOtherData, apiRequest)
    }

}
