/*
 * Home page of debt notes. It hosts DebtListFragment in its container and starts SmallDebtActivity
 * for a result. When a note has been sent successfully, it tells the same fragment instance to
 * reload.
 */
package com.zalletia.hobay.function.application.debt

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.application.debt.debtInfo.DebtListFragment
import com.zalletia.hobay.function.application.debt.debtSmall.SmallDebtActivity

/**
 * 欠条: the user's debt notes (DebtListFragment) and writing a new one (SmallDebtActivity).
 */
class DebtHomeActivity : BaseActivity() {

    /**
     * Kept as a field so onActivityResult can reload the very instance placed in the container.
     */
    private val listFragment = DebtListFragment()

    override fun getLayoutResId(): Int = R.layout.act_debt_home

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.debt)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<android.view.View>(R.id.btn_write_debt).setOnClickListener {
            // Started for a result, so a successful write can refresh the list when the user comes
            // back.
            startActivityForResult(Intent(this, SmallDebtActivity::class.java), REQUEST_WRITE)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, listFragment).commit()
    }

    /**
     * Any other request, or a cancelled or failed write, leaves the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a note was sent: the list shows it
        if (requestCode == REQUEST_WRITE && resultCode == SmallDebtActivity.RESULT_CODE_SUCCESS) listFragment.loadData()
    }

    companion object {
        /**
         * Tags the write request so onActivityResult can tell its result apart from others.
         */
        private const val REQUEST_WRITE = 1

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DebtHomeActivity::class.java))
        }
    }
}
