/*
 * Splits the activity-info screen into a View, which shows an activity, the user's application
 * state and the outcome of cancelling, and a Presenter, which acts by the activity's promId and,
 * to cancel or delete an application, also its orderId.
 */
package com.zalletia.hobay.function.application.act.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.act.ActApplyResponse
import com.zalletia.hobay.data.response.act.ActInfoResponse

interface ActInfoContract {

    interface View : IBaseView {
        fun showActInfo(response: ActInfoResponse)

        fun showApplyState(response: ActApplyResponse)

        fun onCancelApplySuccess()

        /**
         * isNext is true when the screen moves on after the application is removed.
         */
        fun onCancelConfirmed(isNext: Boolean)
    }

    interface Presenter {
        fun queryInfo(promId: Long)

        fun isApply(promId: Long)

        fun cancelApply(promId: Long, orderId: Long, reason: String)

        fun deleteApply(promId: Long, orderId: Long, isNext: Boolean)
    }
}
