/*
 * Shows one fragment chosen from an AuthStatusInfo. The status arrives in the launching Intent via
 * start or, failing that, from the presenter, whose success lands in getStatusScs.
 */
package com.zalletia.hobay.function.credit2.auth.other

import android.content.Intent
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.view.tv.AppNameTextView

/**
 *  其他资质和认证
 * */
class AuthOtherAct : BaseActivity(), IAuthOther.IAuthOtherView {

    /**
     * Lazy, and attached to this activity on first use, so bindRxPresenter and initData share one
     * instance.
     */
    private val presenter by lazy {
        AuthOtherPresenter().apply { attachView(this@AuthOtherAct) }
    }

    override fun bindRxPresenter(): AuthOtherPresenter {
        return presenter
    }

    override fun getStatusScs(status: AuthStatusInfo?) {
        // replace swaps out any earlier fragment in the container.
        supportFragmentManager?.beginTransaction()?.replace(cn.tanpinhui.R.id.fl_container, AuthOtherFragFactory.create(status))?.commit()
    }

    override fun configViews() {
        findViewById<AppNameTextView>(R.id.tv_center).text = "其他资质"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // getStatusScs returns Unit, so the fetch runs only when the intent or its extra is null.
        intent?.getParcelableExtra<AuthStatusInfo>(ARGS_STATUS)?.run {
            getStatusScs(this)
        } ?: presenter.getStatus()
    }

    override fun getStatusFail() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_auth_other
    }

    override fun complete() {
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun start(act: BaseActivity, status: AuthStatusInfo? = null) {
            val it = Intent(act, AuthOtherAct::class.java)
            // Without a status no extra is put, making initData fetch it.
            status?.run {
                it.putExtra(ARGS_STATUS, this)
            }
            act.startActivity(it)
        }

        const val ARGS_STATUS = "args_status"
    }

}
