/*
 * Loads the enterprise certification record for the attached view and can post an application
 * update, passing each outcome back through view callbacks. getStatus builds an ApiRequest whose
 * success, error and other-state handlers split the result three ways before handing it to
 * RxPresenter.request, with no loading indicator. removeAllShip uses the shorter success-only
 * request overload and tells the view only on success.
 */
package com.zalletia.hobay.function.credit2.auth.company

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.utils.ToastUtils

class AuthCompanyPresenter(authCompanyAct: ICompanyAuth.View) :
    RxPresenter<ICompanyAuth.View>(authCompanyAct), ICompanyAuth.Presenter {

    override fun getStatus() {
        val apiRequest = ApiRequest<EnterpriseCertification>()
        apiRequest.successCallback = object : RxPresenter.SuccessCallback2<EnterpriseCertification> {

            override fun onSuccess(t: EnterpriseCertification?) {
                view?.showStatus(t)
            }
        }

        apiRequest.errorCallback = object : RxPresenter.ErrorCallback {
            override fun onError(message: String?) {
                view?.onStatusError()
            }
        }

        apiRequest.showLoading = false
        apiRequest.stateCallback = object : RxPresenter.OnOtherStateCallBack {
            override fun onOtherState(state: String?, msg: String?) {
                // Only the state code US_102184 becomes a conflict callback on the view; every
                // other non-success state just shows its message as a toast.
                if (TextUtils.equals(state, "US_102184")) {
                    view?.onStatusConflict()
                } else {
                    ToastUtils.show(msg)
                }

            }
        }
        apiRequest.isCancelable = true

        super.request(apiService.getEnterpriseCertification(), apiRequest)
    }

    override fun removeAllShip() {
        super.request(apiService.updateApplication(), object : RxPresenter.SuccessCallback {
            override fun onSuccess() {
                view.onAllShipRemoved()
            }
        }, true)
    }

}
