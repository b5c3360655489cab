/*
 * Sends the submitted info through the model's passIdCardCertify call and turns the result into
 * one of two view callbacks.
 */
package com.zalletia.hobay.function.credit2.auth.person.authstatus

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo

class AuthPersonalOtherPresenter : UploadPicPresenter<IAuthPersonalOther.View>()  , IAuthPersonalOther.Presenter{

    override fun submit(info: ReqAuthCompanyInfo) {
        subscribe(model.passIdCardCertify(info), object : RxPresenter.SuccessCallback{
            override fun onSuccess() {
               // Passes back the very object given to submit, not data taken from the response.
               mView?.submitScs(info)
            }
        },object  : RxPresenter.ErrorCallback{
            override fun onError(errorMsg: String) {
                // The error message is not passed on; the view only learns that submission failed.
                mView?.submitFail()
            }

        }, true)
    }
}
