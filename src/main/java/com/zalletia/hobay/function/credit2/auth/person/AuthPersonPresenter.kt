/*
 * Fetches the personal authentication status and hands it to the view, putting in an empty status
 * when the response has none. On failure the view is told through getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.person

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo

class AuthPersonPresenter : RxPresenter<IAuthPerson.IAuthPersonView>(),
    IAuthPerson.IAuthPersonPresenter {

    override fun getStatus() {
        val apiRequest = ApiRequest<RspAuthPersonalScsInfo>()
        apiRequest.successCallback = object : SuccessCallback2<RspAuthPersonalScsInfo> {
            override fun onSuccess(data: RspAuthPersonalScsInfo?) {
                val info = data as RspAuthPersonalScsInfo?
                handleStatus(info)
            }

            // A missing response is treated as an empty status
            fun handleStatus(info: RspAuthPersonalScsInfo?) {
                val rspInfo = info ?: RspAuthPersonalScsInfo()
                view?.getStatusScs(rspInfo)
            }
        }
        // This status check runs without a loading indicator.
        apiRequest.showLoading = false
        apiRequest.errorCallback = object : ErrorCallback {
            // The message is ignored, so the view only learns that the request failed.
            override fun onError(msg: String?) {
                view?.getStatusFail()
            }
        }
        apiRequest.showError = true
        // The callbacks and flags have to be set on apiRequest before it is passed here.
        request(secondApiService.getPersonalAuthentication(), apiRequest)
    }
}
