package com.zalletia.hobay.function.credit2.auth.person

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo

/**
 * The personal certification: where the user stands in it.
 */
class AuthPersonAct : BaseActivity(), IAuthPerson.IAuthPersonView {

    private val presenter = AuthPersonPresenter()

    override fun getLayoutResId(): Int = R.layout.act_auth_status

    override fun bindRxPresenter(): AuthPersonPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.person_auth)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        presenter.getStatus()
    }

    override fun getStatusScs(status: RspAuthPersonalScsInfo) {
        findViewById<TextView>(R.id.tv_status).text = when (status.status) {
            1 -> "个人认证审核中"
            2 -> "个人认证已通过"
            -1 -> "个人认证未通过，请联系客服"
            else -> "尚未进行个人认证"
        }
    }

    override fun getStatusFail() {
        findViewById<TextView>(R.id.tv_status).setText(R.string.load_fail_retry)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthPersonAct::class.java))
        }
    }
}
