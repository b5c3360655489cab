/*
 * Pairs the view callbacks and presenter calls for loading and saving a user's invoice details;
 * both presenter calls default isDialog to true.
 */
package com.zalletia.hobay.function.me.accountsetting.invoice.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo

public class InvoiceInfoContact {
    interface View : IBaseView {
        fun queryUserInvoiceSuccess(req: ReqInvoiceInfo?)
        fun saveOrUpdateUserInvoiceSuccess()
    }


    interface Presenter {
        fun queryUserInvoice(isDialog: Boolean = true)
        fun saveOrUpdateUserInvoice(req: ReqInvoiceInfo, isDialog: Boolean = true)
    }
}
