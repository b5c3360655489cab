/*
 * Sends a list of picture URLs to the other-certification apply endpoint and tells the view
 * whether the request worked.
 */
package com.zalletia.hobay.function.credit2.auth.other.apply

import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.credit.ReqAuthOtherInfo

class AuthOtherApplyPresenter : UploadPicPresenter<IAuthOtherApply.IAuthOtherApplyView>(), IAuthOtherApply.IAuthOtherApplyPresenter {

    override fun submit(urls: MutableList<String>) {
        subscribe(secondApiService.applyOtherCertify(ReqAuthOtherInfo(urls)), object : SuccessCallback {
            override fun onSuccess() {
                // On success the view gets back the same list that was submitted.
                view?.submitScs(urls)
            }
        }, object : ErrorCallback {
            override fun onError(msg: String) {
                // The error message is dropped, so the view only learns that it failed.
                view?.submitFail()
            }
        }, true)
    }
}
