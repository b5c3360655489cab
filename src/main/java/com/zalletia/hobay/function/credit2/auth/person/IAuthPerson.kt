/*
 * Contract for the personal authentication screen: getStatus reports back through getStatusScs
 * with a non-null status, or through getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.person

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo

interface IAuthPerson {
    interface IAuthPersonView : IBaseView {
        fun getStatusScs(status: RspAuthPersonalScsInfo)
        fun getStatusFail()
    }

    interface IAuthPersonPresenter {
        fun getStatus()
    }
}
