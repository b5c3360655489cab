/*
 * Fills the shared company status layout for a refused certification, from the
 * EnterpriseCertification stored under args_status. Re-applying goes back through the host
 * activity, which picks the next page.
 */
package com.zalletia.hobay.function.credit2.auth.company.companystatus

import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.function.credit2.auth.company.CompanyAuthContract
import kotlinx.android.synthetic.main.frag_company_status.*

/**
 * The company certification was refused: the reason, and a new application.
 */
class CompanyRejectedFrag : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.frag_company_status

    override fun configViews() {
        val data = arguments?.getParcelable<EnterpriseCertification>("args_status")
        tv_center.text = getString(R.string.company_certification)
        iv_icon.setImageResource(R.drawable.ic_review_fail)
        tv_title.text = "企业认证未通过"
        // A missing argument or an empty reason shows 原因未知. A reason "x" shows 原因：x.
        tv_sub.text = if (data != null && !TextUtils.isEmpty(data.reason)) "原因：${data.reason}" else "原因未知"
        btn_action.text = getString(R.string.re_apply)
        // The as? cast makes the button do nothing when the host is not a CompanyAuthListener.
        btn_action.setOnClickListener {
            // An empty certification has no status: the host shows the form.
            (activity as? CompanyAuthContract.CompanyAuthListener)?.onStatusChanged(EnterpriseCertification())
        }
        // The back arrow acts like the system back key.
        iv_back.setOnClickListener { activity?.onBackPressed() }
    }

    override fun initData() {
    }

}
