/*
 * Contract between AuthOtherPresenter and AuthOtherAct: getStatus has no return value, so results
 * come back only through getStatusScs or getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.other

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

interface IAuthOther {

    interface IAuthOtherView : IBaseView {

        fun getStatusScs(status: AuthStatusInfo?)
        fun getStatusFail()
    }


    interface IAuthOtherPresenter{
        fun getStatus()
    }
}
