/*
 * Pairs a presenter that takes a search keyword with a view that receives the matching
 * certificates, or null.
 */
package com.zalletia.hobay.function.me.partner.certificate

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.CertificateResponse

interface CertificateContract {


    interface Presenter {
        fun query(key: String)
    }


    interface View : IBaseView {
        fun querySuccess(data: List<CertificateResponse>?)
    }
}
