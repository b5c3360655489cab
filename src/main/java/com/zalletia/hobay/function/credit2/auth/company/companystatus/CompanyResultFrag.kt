/*
 * Fills the shared company status layout for a passed certification, with the company name from
 * the EnterpriseCertification stored under args_status.
 */
package com.zalletia.hobay.function.credit2.auth.company.companystatus

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import kotlinx.android.synthetic.main.frag_company_status.*

/**
 * The company certification has passed: the certified company.
 */
class CompanyResultFrag : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.frag_company_status

    override fun configViews() {
        val data = arguments?.getParcelable<EnterpriseCertification>("args_status")
        tv_center.text = getString(R.string.company_certification)
        iv_icon.setImageResource(R.drawable.ic_auth_icon_company)
        tv_title.text = "企业认证已通过"
        // A missing argument or company name leaves the subtitle empty.
        tv_sub.text = data?.companyName ?: ""
        btn_action.text = getString(R.string.back)
        // The action button and the back arrow both leave the page through onBackPressed.
        btn_action.setOnClickListener { activity?.onBackPressed() }
        iv_back.setOnClickListener { activity?.onBackPressed() }
    }

    override fun initData() {
    }
}
