/*
 * Lets the user view and edit their invoice details. configViews asks the presenter for the saved
 * invoice, which comes back through queryUserInvoiceSuccess and is shown in invoiceView. The save
 * button hands presenter.req to invoiceView.save, and the value its callback gives goes to
 * saveOrUpdateUserInvoice, whose success shows a toast and closes the page.
 */
package com.zalletia.hobay.function.me.accountsetting.invoice.info

import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_invoice_info.*

class InvoiceInfoFragment : BaseFragment(), InvoiceInfoContact.View {

    // Attaches this fragment as the presenter's view and returns that same presenter.
    override fun bindRxPresenter(): InvoiceInfoPresenter {
        return presenter.apply {
            attachView(this@InvoiceInfoFragment)
        }
    }

    val presenter: InvoiceInfoPresenter = InvoiceInfoPresenter()


    override fun getLayoutResId(): Int {
        return R.layout.frag_invoice_info
    }

    override fun configViews() {

        presenter.queryUserInvoice();

        tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Repeated taps in quick succession are ignored, so one save does not send the
                // request twice.
                if (FastClickUtils.getInstance().isFastClick()) {
                    return
                }

                invoiceView.save(presenter.req) {
                    presenter.saveOrUpdateUserInvoice(it);
                }

            }

        });

    }

    override fun initData() {

    }

    override fun saveOrUpdateUserInvoiceSuccess() {
        ToastUtils.show("保存发票信息成功");
        finish();
    }

    override fun queryUserInvoiceSuccess(req: ReqInvoiceInfo?) {
        invoiceView.show(req);
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.openPage(act.getString(R.string.invoice_info), InvoiceInfoFragment::class.java);
        }
    }
}
