/*
 * Hosts the company certification: initData asks the presenter for the status. Every status,
 * whether it comes through showStatus or from a page through onStatusChanged, replaces the
 * fragment in fl_container with the one CompanyFragFactory picks for it. A conflict asks the user
 * to end their employee relations, and after onAllShipRemoved the status is loaded again.
 */
package com.zalletia.hobay.function.credit2.auth.company

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.dialog.select.SelectDialog

/**
 * The company certification: loads where the user's company stands and shows the page for it
 * (the form, under review, refused or passed).
 */
class AuthCompanyAct : BaseActivity(), ICompanyAuth.View, CompanyAuthContract.CompanyAuthListener {

    /**
     * Built on first access with this activity as its view, which bindRxPresenter triggers.
     */
    private val presenter by lazy { AuthCompanyPresenter(this) }

    override fun bindRxPresenter(): AuthCompanyPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.act_frame_layout

    override fun initData() {
        presenter.getStatus()
    }

    override fun showStatus(certification: EnterpriseCertification?) {
        // commitAllowingStateLoss lets the replace go through even when a status arrives after the
        // activity saved its state.
        supportFragmentManager.beginTransaction()
                .replace(cn.tanpinhui.R.id.fl_container, CompanyFragFactory.createFragment(certification))
                .commitAllowingStateLoss()
    }

    override fun onStatusError() {
    }

    override fun onStatusConflict() {
        // Only the confirm button gets a listener, and it calls removeAllShip.
        SelectDialog(this).setDialogTitle("您当前是其他企业的员工，认证企业需先解除员工关系，是否解除？")
                .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                .setRightClickListener { presenter.removeAllShip() }.show()
    }

    override fun onAllShipRemoved() {
        presenter.getStatus()
    }

    override fun onStatusChanged(certification: EnterpriseCertification) {
        showStatus(certification)
    }

    /**
     * Called by a status page that wants the current status loaded again instead of handing one
     * over.
     */
    override fun refreshStatus() {
        presenter.getStatus()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthCompanyAct::class.java))
        }
    }
}
