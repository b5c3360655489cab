/*
 * Loads and saves the user's invoice details through the model and reports each result to the
 * view. A successful query also keeps the returned record in req. A save only notifies the view
 * and leaves req unchanged. isDialog is passed through to subscribe unchanged.
 */
package com.zalletia.hobay.function.me.accountsetting.invoice.info

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo

class InvoiceInfoPresenter : RxPresenter<InvoiceInfoContact.View>(), InvoiceInfoContact.Presenter {
    var req: ReqInvoiceInfo? = null;

    override fun queryUserInvoice(isDialog: Boolean) {
        super.subscribe(getModel().queryUserInvoice(),
                object : SuccessCallback2<ReqInvoiceInfo> {
                    override fun onSuccess(info: ReqInvoiceInfo?) {
                        view.queryUserInvoiceSuccess(info);

                        // The view is called before this assignment, so anything reached from
                        // queryUserInvoiceSuccess still sees the previous req, or null on the
                        // first load.
                        this@InvoiceInfoPresenter.req = info;
                    }
                }, isDialog)
    }

    override fun saveOrUpdateUserInvoice(req: ReqInvoiceInfo, isDialog: Boolean) {
        super.subscribe(getModel().saveUserInvoice(req),
                object : SuccessCallback2<Any> {
                    override fun onSuccess(ignore: Any?) {
                        view.saveOrUpdateUserInvoiceSuccess();

                    }
                }, isDialog)
    }

}
