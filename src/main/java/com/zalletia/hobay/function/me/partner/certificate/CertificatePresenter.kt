/*
 * Runs the certificate search through hobayApi.queryCertificate and hands the result to the
 * attached view. On error it passes null instead, so the view shows its empty state just as it
 * does for no matches.
 */
package com.zalletia.hobay.function.me.partner.certificate

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.me.partner.CertificateResponse

class CertificatePresenter : RxPresenter<CertificateContract.View>(), CertificateContract.Presenter {

    override fun query(key: String) {
        super.subscribe(hobayApi.queryCertificate(key),
            object : SuccessCallback2<List<CertificateResponse>?> {
                override fun onSuccess(data: List<CertificateResponse>?) {
                    view.querySuccess(data)
                }

            },
            object : ErrorCallback {
                override fun onError(errCode: String?) {
                    view.querySuccess(null)
                }
            }
            , true
        )
    }
}
