/*
 * Declares the presenter requests (query the application info, reapply) and the view's success
 * callbacks for a partner application check screen.
 */
package com.zalletia.hobay.function.me.partner.check

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp

interface CheckStateContract {

    interface Presenter {

        fun queryApplyInfo()

        fun reapply()
    }

    interface View : IBaseView {

        fun reapplySuccess()

        fun queryApplyInfoSuccess(data: PartnerCheckInfoRsp?)
    }
}
