/*
 * Pairs the credit tab's screen with its presenter, and each Presenter call answers through View
 * callbacks. loadData reports the tasks through getTaskScs and then getAllDataScs, or calls
 * getTaskFail and then getCreditFail when the tasks fail. The personal and company checks answer
 * with their own success callback, or with getStatusFail.
 */
package com.zalletia.hobay.function.credit2

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.data.response.credit.RspCreditInfo
import com.zalletia.hobay.data.response.credit.RspCreditTaskInfo

interface ICredit {

    interface View : IBaseView {
        fun getTaskScs(info: RspCreditTaskInfo?)

        fun getTaskFail()

        fun getCreditFail()

        fun getStatusFail()

        /** The tasks and the credit, the credit null when it could not be loaded. */
        fun getAllDataScs(taskResult: RspCreditTaskInfo?, creditResult: RspCreditInfo?)

        /**
         * The presenter never passes null here: an empty response becomes a new
         * RspAuthPersonalScsInfo.
         */
        fun getPersonalAuthStatusScs(result: RspAuthPersonalScsInfo)

        fun getCompanyStatusScs(certification: EnterpriseCertification?)
    }

    interface Presenter {
        fun loadData(showLoading: Boolean)

        fun getPersonalStatus()

        fun getCompanyStatus()
    }
}
