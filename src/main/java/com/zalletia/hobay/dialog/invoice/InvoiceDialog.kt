/*
 * Shows invoice details in an InvoiceInfoView inside a full-width dialog pinned to the bottom of
 * the screen, and hands the edited result to a caller callback. Callers must call setData and
 * setClick before the dialog is first shown, because onCreate passes bean to the view only once.
 * Confirm asks the view to save and closes the dialog only when the save callback fires. Cancel
 * runs its callback and closes at once.
 */
package com.zalletia.hobay.dialog.invoice

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.function.me.accountsetting.invoice.info.InvoiceInfoView

class InvoiceDialog(context: Context) : Dialog(context, R.style.ShareStyle) {

    private var confirm: ((bean: ReqInvoiceInfo) -> Unit)? = null
    private var cancel: (() -> Unit)? = null
    private var bean: ReqInvoiceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            with(attributes) {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                // The edited params only take effect once they are written back through the
                // window; changing the returned object alone does nothing.
                this@run.attributes = this
            }
        }
        setContentView(R.layout.dialog_invoice)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            cancel?.invoke()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // save receives the original bean, which may be null, and supplies the ReqInvoiceInfo
            // that is passed to confirm.
            findViewById<InvoiceInfoView>(R.id.invoiceView).save(bean) {
                confirm?.invoke(it)
                dismiss()
            }
        }

        findViewById<InvoiceInfoView>(R.id.invoiceView).show(bean)
    }

    fun setClick(confirm: (bean: ReqInvoiceInfo) -> Unit, cancel: () -> Unit) {
        this.confirm = confirm
        this.cancel = cancel
    }

    /**
     * bean is read only in initView, so calling this after the dialog is first shown does not
     * update the view.
     */
    fun setData(bean: ReqInvoiceInfo?) {
        this.bean = bean
    }
}
