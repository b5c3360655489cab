package com.zalletia.hobay.function.credit2.auth.company

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.association.EnterpriseCertification

/**
 * The company certification: where the user's company stands in it.
 */
class AuthCompanyAct : BaseActivity() {

    private val presenter = BasePresenter<AuthCompanyAct>()

    override fun getLayoutResId(): Int = R.layout.act_auth_status

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.company_auth)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        presenter.request(presenter.api().enterpriseCertification, BasePresenter.SuccessCallback2<EnterpriseCertification> {
            findViewById<TextView>(R.id.tv_status).text = statusText(it?.status)
            findViewById<TextView>(R.id.tv_desc).text = it?.companyName ?: ""
        }, true)
    }

    private fun statusText(status: Int?): String = when (status) {
        1 -> "企业认证审核中"
        2 -> "企业认证已通过"
        -1 -> "企业认证未通过，请联系客服"
        else -> "尚未进行企业认证"
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthCompanyAct::class.java))
        }
    }
}
