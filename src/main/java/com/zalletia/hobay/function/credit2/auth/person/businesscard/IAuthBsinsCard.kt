/*
 * Contract between the business-card status presenter and its view: getStatus starts a fetch whose
 * outcome is reported back through getStatusScs or getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.person.businesscard

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

interface AuthBsinsCard {

    interface Presenter {
        fun getStatus()
    }

    interface View : IBaseView {

        fun getStatusScs(status: AuthStatusInfo?)

        fun getStatusFail()
    }

}
