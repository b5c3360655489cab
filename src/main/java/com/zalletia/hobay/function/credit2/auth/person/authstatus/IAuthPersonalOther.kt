/*
 * Contract pairing a submit-only presenter with a view extending IUploadPicView that is told
 * either submitScs, receiving the submitted info back, or submitFail.
 */
package com.zalletia.hobay.function.credit2.auth.person.authstatus

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo

interface IAuthPersonalOther {

    interface Presenter {

        fun submit(info: ReqAuthCompanyInfo)

    }

    interface View : IUploadPicView {


        fun submitScs(info: ReqAuthCompanyInfo)
        fun submitFail()

    }
}
