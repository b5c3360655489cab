package com.zalletia.hobay.function.main.me2.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.application.staffManage.StaffManageActivity

/**
 * What a shop's staff may do for it; from here the staff are managed. A partner's staff may also
 * act for the partner.
 */
class AuthStaffDialog(private val activity: BaseActivity, private val isPartner: Boolean) :
    Dialog(activity, R.style.SelectStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_auth_staff)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_content).setText(if (isPartner) R.string.staff_authority_partner else R.string.staff_authority_desc)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            activity.startActivity(Intent(activity, StaffManageActivity::class.java))
        }
    }
}
