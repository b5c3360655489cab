/*
 * Drives the company certification apply screen: it submits the company info and fetches the
 * user's personal ID-auth info, reporting each outcome to the attached view. Each call builds an
 * ApiRequest whose callbacks separate plain success, failure and coded states, then passes it to
 * request. The latest fetched personal info is kept so that getAuthPersonalInfoLocal can return it
 * without a new request.
 */
package com.zalletia.hobay.function.credit2.auth.company.apply

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo
import com.zalletia.hobay.utils.ToastUtils

class AuthCompanyApplyPresenter(view: IAuthCompanyApply.View) : UploadPicPresenter<IAuthCompanyApply.View>(), IAuthCompanyApply.Presenter {

    init {
        attachView(view)
    }

    /**
     * 授信-个人信息
     */
    private var personalImgInfo: RspAuthPersonalImgInfo? = null

    /**
     * Codes checked in submit's state callback; each maps to one view callback, and other codes
     * are ignored.
     */
    private val authSuccessCode = "US_103158"
    private val reviewingCode = "US_103157"

    /**
     * A success without a body hands the submitted info back to the view; errors call submitFail,
     * with showError left true.
     */
    override fun submit(info: ReqAuthCompanyInfo) {
        val apiRequest = ApiRequest<Any>()
        apiRequest.showLoading = false
        apiRequest.successNoDataCallback = object : RxPresenter.SuccessCallback {
            override fun onSuccess() {
                view?.submitScs(info)
            }
        }
        apiRequest.errorCallback = object : RxPresenter.ErrorCallback {
            override fun onError(msg: String?) {
                view?.submitFail()
            }
        }
        apiRequest.cache = false
        apiRequest.showError = true
        apiRequest.stateCallback = object : RxPresenter.StateCallback {
            override fun onOtherState(code: String?, msg: String?) {
                if (TextUtils.equals(code, authSuccessCode)) {
                    view?.onAuthScs()
                } else if (TextUtils.equals(code, reviewingCode)) {
                    view?.onReviewIng()

                }
            }
        }
        request(secondApiService.applyCompanyCertify(info), apiRequest)
    }

    override fun getAuthPersonalInfoLocal() = personalImgInfo

    /**
     * Errors go to EmptyErrorCallback and do nothing, so a failed fetch leaves both the view and
     * the stored info as they were.
     */
    override fun getAuthPersonalInfo() {

        val apiRequest = ApiRequest<RspAuthPersonalImgInfo>()
        apiRequest.callback = object : RxPresenter.SuccessCallback2<RspAuthPersonalImgInfo> {
            override fun onSuccess(data: RspAuthPersonalImgInfo?) {
                onPersonalInfoLoaded(data as RspAuthPersonalImgInfo?)
            }

            private fun onPersonalInfoLoaded(data: RspAuthPersonalImgInfo?) {
                this@AuthCompanyApplyPresenter.personalImgInfo = data
                view?.getPersonalInfoScs(data)
            }
        }
        apiRequest.showLoading = false
        apiRequest.cache = true
        apiRequest.stateCallback = object : RxPresenter.StateCallback {
            override fun onOtherState(code: String?, msg: String?) {
                // Clearing first means getAuthPersonalInfoLocal returns null by the time the view
                // hears onNotApply; any other state only shows its message.
                if (TextUtils.equals(code, "US_102157")) {
                    personalImgInfo = null
                    view?.onNotApply()
                } else {
                    ToastUtils.show(msg)
                }
            }
        }
        apiRequest.errorCallback = EmptyErrorCallback

        request(secondApiService.queryIdCardAuth(), apiRequest)
    }

    private object EmptyErrorCallback : RxPresenter.ErrorCallback {
        override fun onError(msg: String?) {
        }
    }
}
