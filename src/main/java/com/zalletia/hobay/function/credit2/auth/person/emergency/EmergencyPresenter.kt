/*
 * Loads and submits the emergency contact through secondApiService and reports the results to the
 * attached View2. getStatus hands the fetched contact, which may be null, to the view, or signals
 * failure. submit sends the contact and, on success, hands the same object back with an updated
 * status.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo

class EmergencyPresenter : BasePresenter<IEmergency.View2>(), IEmergency.Presenter {
    override fun getStatus() {
        val request = ApiRequest<ReqCompanyContactInfo>().apply {
            callback = object : BasePresenter.SuccessCallback2<ReqCompanyContactInfo> {
                override fun onSuccess(data: ReqCompanyContactInfo?) {
                    val info = data as ReqCompanyContactInfo?
                    view?.getStatusScs(info)
                }
            }
            // The fetch runs with no loading indicator shown.
            showLoading = false
            errorCallback = object : BasePresenter.ErrorCallback {
                override fun onError(msg: String?) {
                    // The error message is dropped; the view only learns that the call failed.
                    view?.getStatusFail()
                }
            }
        }
        execute(secondApiService.emergencyContact, request)
    }

    /**
     * Sends the contact for review; the view then hears it under review.
     */
    fun submit(info: ReqCompanyContactInfo) {
        request(secondApiService.applyEmergencyContact(info), BasePresenter.SuccessCallback {
            // The local object is updated so that EmergencyFactory routes status 1 to the status
            // fragment without a second fetch.
            info.status = 1
            view?.getStatusScs(info)
        }, true)
    }
}
