/*
 * Read-only page of a sent contact, filled from the "args_status" argument with the status text,
 * name, phone and relation. The re-apply button is visible only for status -1 and asks the parent
 * to show the form by passing null.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.scs.contact.child

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo
import com.zalletia.hobay.function.credit2.auth.person.emergency.IEmergency
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_emergency_status.*

/**
 * The emergency contact sent: who he is and the review (under review, verified, or refused with
 * the reason and a new entry).
 */
class EmergencyStatusFrag : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.frag_emergency_status

    override fun configViews() {
        val info = arguments?.getParcelable<ReqCompanyContactInfo>("args_status")
        // Status 1 reads as under review and 2 as verified; any other value, including a missing
        // argument, reads as refused.
        tv_status.text = when (info?.status) {
            1 -> "审核中，请耐心等待"
            2 -> "已验证"
            else -> "未通过审核"
        }
        // A missing argument leaves name, phone and relation empty.
        tv_name.text = info?.name ?: ""
        tv_phone.text = info?.phone ?: ""
        tv_relation.text = info?.relation ?: ""
        // The reason appears only for status -1, with 未知 when the server gave none.
        tv_reason.text = if (info?.status == -1) "原因：${info?.reason ?: "未知"}" else ""
        setGone(info?.status != -1, btn_re_apply)
        btn_re_apply.setOnClickListener {
            (parentFragment as? IEmergency.View2)?.getStatusScs(null)
        }
    }

    override fun initData() {
    }
}
