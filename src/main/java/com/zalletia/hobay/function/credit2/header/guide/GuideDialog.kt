package com.zalletia.hobay.function.credit2.header.guide

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity

/**
 * Tells how to receive the credit: certify, then publish goods; the button goes to the next step.
 */
class GuideDialog(activity: BaseActivity) : Dialog(activity, R.style.SelectStyle) {

    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmClick(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_credit_guide)
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm).setOnClickListener { onConfirm?.invoke() }
    }
}
