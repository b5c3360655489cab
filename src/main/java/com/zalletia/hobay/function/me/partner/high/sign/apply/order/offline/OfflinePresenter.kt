/*
 * Sends an offline voucher built from the form fields to the API through the inherited subscribe
 * helper, and tells the attached view once that call succeeds.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order.offline

import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.partner.OfflineReq

class OfflinePresenter(v: OfflineContract.View) : UploadPicPresenter<OfflineContract.View>(), OfflineContract.Presenter {
    /**
     * The view is attached at construction, so mView is set before submit can call back into it.
     */
    init {
        attachView(v)
    }

    override fun submit(type: Int, image: ArrayList<String>, addressId: Long?, title: String?, number: String?) {
        subscribe(getApi().submitVoucher(OfflineReq(type, image, addressId, title, number)), object : SuccessCallback {
            override fun onSuccess() {
                mView.submitSuccess()
            }
        }, true)
    }
}
