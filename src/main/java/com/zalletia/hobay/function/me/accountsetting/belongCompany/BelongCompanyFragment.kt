package com.zalletia.hobay.function.me.accountsetting.belongCompany

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp

/**
 * The company the user works for, and the user's position in it.
 */
class BelongCompanyFragment : BaseFragment() {

    private val presenter = BasePresenter<BelongCompanyFragment>()

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_belong_company

    override fun initData() {
        presenter.request(presenter.apiService.userDetail, BasePresenter.SuccessCallback2<MeUserDetailResp> {
            val view = view ?: return@SuccessCallback2
            val hasCompany = !it?.companyName.isNullOrEmpty()
            view.findViewById<TextView>(R.id.tv_company_name).text = if (hasCompany) it?.companyName else "暂无所属企业"
            view.findViewById<TextView>(R.id.tv_position).text = it?.position ?: ""
            view.findViewById<TextView>(R.id.tv_company_address).text = if (it?.companyStatus == 2) it.address ?: "" else ""
        }, true)
    }
}
