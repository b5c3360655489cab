/*
 * Ties the partner-area confirmation screen to its presenter. The presenter loads validity info
 * and submits the area ids, and the view gets each answer back.
 */
package com.zalletia.hobay.function.me.partner.city.confirm

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp

interface ConfirmContract {
    interface View : IBaseView {

        fun setInfo(resp: PartnerSubmitResp)

        /**
         * order may be null when the submit gave nothing back, and the view decides how to report
         * that.
         */
        fun confirmSuccess(order: BuyOrderParamsBean?)
    }

    interface Presenter {
        fun getInfo()
        fun confirm(ids: String)
    }
}
