/*
 * Form for an emergency contact. It checks the name, mobile phone and relation in that order,
 * shows the first problem it finds, and otherwise sends the contact through the presenter. The
 * presenter's success answer sets result 102 on the activity and passes the contact to the parent
 * fragment, which chooses the page to show.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.scs.contact.child

import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo
import com.zalletia.hobay.function.credit2.auth.person.emergency.EmergencyPresenter
import com.zalletia.hobay.function.credit2.auth.person.emergency.IEmergency
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.PhoneUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_emergency_form.*

/**
 * No emergency contact yet: his name, phone and relation, sent for review.
 */
class EmergencyDefaultFrag : BaseFragment(), IEmergency.View2 {

    private val presenter by lazy { EmergencyPresenter().apply { attachView(this@EmergencyDefaultFrag) } }

    override fun bindRxPresenter(): EmergencyPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.frag_emergency_form

    override fun configViews() {
        btn_submit.setOnClickListener {
            if (FastClickUtils.getInstance().isFastClick) return@setOnClickListener
            // Every field is trimmed, so input made only of spaces counts as empty.
            val info = ReqCompanyContactInfo().apply {
                name = et_name.text.toString().trim()
                phone = et_phone.text.toString().trim()
                relation = et_relation.text.toString().trim()
            }
            when {
                // Only the first failing check shows; for example, an empty name with a bad phone
                // shows just the name message.
                info.name.isEmpty() -> ToastUtils.show("请输入联系人姓名")
                !PhoneUtils.isMobile(info.phone) -> ToastUtils.show("请输入正确的手机号")
                info.relation.isEmpty() -> ToastUtils.show("请输入与联系人的关系")
                else -> presenter.submit(info)
            }
        }
    }

    override fun initData() {
    }

    /** The contact sent: the certification's page hears it (result 102), the host shows it. */
    override fun getStatusScs(status: ReqCompanyContactInfo?) {
        // If the answer or its status is null, 0 is sent under "args_status".
        activity?.setResult(102, Intent().putExtra("args_status", status?.status ?: 0))
        (parentFragment as? IEmergency.View2)?.getStatusScs(status)
    }

    // On failure the form keeps its input, so the user can send again.
    override fun getStatusFail() {
    }
}
