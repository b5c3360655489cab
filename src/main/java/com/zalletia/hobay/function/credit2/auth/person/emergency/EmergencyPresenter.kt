package com.zalletia.hobay.function.credit2.auth.person.emergency

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo

class EmergencyPresenter : BasePresenter<IEmergency.View2>(), IEmergency.Presenter {
    override fun getStatus() {
        val request = ApiRequest<ReqCompanyContactInfo>().apply {
            success = object : BasePresenter.SuccessCallback2 {
                override fun onSuccess(data: Any?) {
                    // A nullable cast, so null data reaches the view as null and the default
                    // fragment is shown.
                    val info = data as ReqCompanyContactInfo?
                    attachedView?.getStatusScs(info)
                }
            }
            showLoading = false
            error = object : BasePresenter.ErrorCallback {
                override fun onError(msg: String?) {
                    // The error message is dropped; the view is only told that the fetch failed.
                    attachedView?.getStatusFail()
                }
            }
            needLogin = true
        }
        execute(secondApiService.emergencyContact, request)
    }
}
