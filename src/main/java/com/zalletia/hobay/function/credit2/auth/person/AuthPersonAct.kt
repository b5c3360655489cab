/*
 * Hosts the personal certification in one frame. On start it asks the presenter for the user's
 * status, and each answer replaces the frame's content with the fragment PersonalFragFactory
 * builds from that status. A child page can call getStatus through IAuthContainer after it
 * submits, which runs the same path again and swaps in the page for the new status.
 */
package com.zalletia.hobay.function.credit2.auth.person

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo

/**
 * The personal certification: loads where the user stands and shows the page for it (the form,
 * under review, refused, or passed with the proofs that follow).
 */
class AuthPersonAct : BaseActivity(), IAuthPerson.IAuthPersonView, IAuthContainer {

    /**
     * Created lazily and attached to this activity the first time bindRxPresenter or initData
     * reaches it.
     */
    private val presenter by lazy { AuthPersonPresenter().apply { attachView(this@AuthPersonAct) } }

    override fun bindRxPresenter(): AuthPersonPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.act_frame_layout

    override fun initData() {
        getStatus()
    }

    override fun getStatus() {
        presenter.getStatus()
    }

    /**
     * Only status and reason are copied into a new RspAuthPersonalScsInfo, so the factory gets no
     * other fields on this path.
     */
    override fun showWithStatus(status: AuthStatusInfo) {
        getStatusScs(RspAuthPersonalScsInfo().apply {
            this.status = status.status
            reason = status.reason
        })
    }

    override fun getStatusScs(status: RspAuthPersonalScsInfo) {
        // commitAllowingStateLoss lets the swap go through when the answer arrives after the
        // activity has saved its state, instead of throwing; the replacement can then be lost if
        // the activity is restored.
        supportFragmentManager.beginTransaction()
                .replace(cn.tanpinhui.R.id.fl_container, PersonalFragFactory.create(status))
                .commitAllowingStateLoss()
    }

    /**
     * A failed load leaves the frame as it is.
     */
    override fun getStatusFail() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthPersonAct::class.java))
        }
    }
}
