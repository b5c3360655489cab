/*
 * Reads an amount and a purpose. A positive amount starts a certification check through the parent
 * QuickCreditMainFrag's presenter, and only the state "success" creates the application, after
 * which the parent shows status -1.
 */
package com.zalletia.hobay.function.credit2.quick

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply
import com.zalletia.hobay.utils.ToastUtils

/**
 * The application form of a temporary credit: the amount and its purpose. Once sent, the review
 * status is shown.
 */
class QuickCreditApplyFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.frag_quick_credit_apply

    override fun configViews() {
        val amount = requireView().findViewById<EditText>(R.id.et_amount)
        val purpose = requireView().findViewById<EditText>(R.id.et_purpose)
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Text that is not a number gives null; for example, "abc", "0" and "-5" all show the
            // amount message.
            val value = amount.text.toString().toDoubleOrNull()
            if (value == null || value <= 0) {
                ToastUtils.show("请输入申请额度")
                return@setOnClickListener
            }
            // Without a QuickCreditMainFrag parent the tap does nothing.
            val host = parentFragment as? QuickCreditMainFrag ?: return@setOnClickListener
            host.presenter.checkUserCertify { message, state ->
                if (state == "success") {
                    // The purpose is sent as typed, untrimmed and possibly empty.
                    host.presenter.createCreditAppply(ReqQuickCreditAppply(value, purpose.text.toString())) {
                        // The parent switches to its status page with -1 once the application is
                        // created.
                        host.startStatus(-1)
                    }
                } else {
                    ToastUtils.show(message ?: "请先完成认证")
                }
            }
        }
    }
}
