/*
 * Shows a centred, full-width dialog with an image chosen from the current grade id of the given
 * recharge response. It also has a close icon and a button that opens the recharge page through
 * RechargeNavigator. The hosting BaseActivity is kept in its own field so the navigator is called
 * with that type rather than the plain Context the Dialog holds.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.RechargeNavigator
import com.ruffian.library.widget.RTextView

class RechargeUpgradeDialog(context: BaseActivity, data: RechargeResp2) :
    Dialog(context, R.style.ShareStyle) {
    private val activity = context
    private val rechargeInfo = data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
        setContentView(R.layout.dialog_recharge_upgrade)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_pic).setImageResource(getResource(rechargeInfo.currentGradeId))
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { dismiss() }
        // Starting the navigator does not dismiss this dialog.
        findViewById<RTextView>(R.id.tv_look).setOnClickListener {
            RechargeNavigator.start(activity)
        }
    }

    /**
     * Grades 2 to 5 each map to their own drawable. Any other level, such as 0 or 1, gets the
     * grade-2 image, because re starts with that value and the when has no else branch.
     */
    private fun getResource(level: Int): Int {
        var re = R.drawable.ic_rechager_f_s_2
        when (level) {
            2 -> re = R.drawable.ic_rechager_f_s_2
            3 -> re = R.drawable.ic_rechager_f_s_3
            4 -> re = R.drawable.ic_rechager_f_s_4
            5 -> re = R.drawable.ic_rechager_f_s_5
        }
        return re
    }

}
