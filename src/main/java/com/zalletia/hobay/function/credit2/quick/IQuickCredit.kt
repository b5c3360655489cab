/*
 * Contract between the quick-credit screen and its presenter. The presenter checks certification,
 * loads the user's temporary credit and creates applications, reporting back through callbacks or
 * showMyFastCredit.
 */
package com.zalletia.hobay.function.credit2.quick

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply
import com.zalletia.hobay.data.response.credit.RspMyFastCredit
import com.zalletia.hobay.data.response.credit.RspQuickCreditApply

interface IQuickCredit {

    interface View : IBaseView {
        /**
         * Takes null, so the view must handle having no credit.
         */
        fun showMyFastCredit(credit: RspMyFastCredit?)
    }

    interface Presenter {
        /**
         * QuickCreditApplyFragment treats the state "success" as certified and shows the message
         * for any other state.
         */
        fun checkUserCertify(callback: (message: String?, state: String?) -> Unit)

        fun getMyFastCredit()

        fun createCreditAppply(req: ReqQuickCreditAppply, callback: (RspQuickCreditApply) -> Unit)
    }
}
