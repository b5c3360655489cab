/*
 * Contract in which the presenter fetches the contact status and reports success or failure back
 * to the view.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo

interface IEmergency {
    interface View2 : BaseView {
        /**
         * Status may be null; EmergencyFactory then shows the default fragment.
         */
        fun getStatusScs(status: ReqCompanyContactInfo?)
        fun getStatusFail()
    }

    interface Presenter {
        fun getStatus()
    }
}
