/*
 * Shows the "under review" state of personal authentication, with actions to go back, return to
 * the home activity or open company authentication. configViews sizes a top spacer to the status
 * bar, sets up the title bar's right-hand text as a return-home link, and connects all three views
 * to one id-dispatched listener.
 */
package com.zalletia.hobay.function.credit2.auth.person.status

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.utils.setGone

class AuthReviewingFrag : BaseFragment() {

    private val onClick = View.OnClickListener {
        when (it.id) {
            cn.tanpinhui.R.id.iv_back -> {
                activity?.onBackPressed()
            }
            // This runs only while the fragment is attached, since activity is null otherwise. It
            // starts HomeActivity and then posts event code 4 with the value true on the shared
            // RxBus.
            cn.tanpinhui.R.id.tv_right -> { //返回首页
                activity?.let {
                    startActivity(Intent(it, HomeActivity::class.java))
                    RxBus.getInstance().post(4, true)
                }
            }
            cn.tanpinhui.R.id.tv_go2 -> {
                // Starts company authentication from mBaseActivity, which BaseFragment supplies.
                AuthCompanyAct.start(mBaseActivity)
            }
        }
    }

    override fun getLayoutResId() = R.layout.frag_auth_review_ing
    override fun initData() {}
    override fun configViews() {
        // On KitKat and later, v_top gets new LinearLayout.LayoutParams whose height equals the
        // status bar height. Those params replace any margins or weight set in XML, and they
        // assume v_top's parent is a LinearLayout. setGone receives false here and true on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireView().findViewById<View>(R.id.v_top).layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                InputUtils.getStatusBarHeight()
            )
            setGone(false, requireView().findViewById<View>(R.id.v_top))
        } else {
            setGone(true, requireView().findViewById<View>(R.id.v_top))
        }

        requireView().findViewById<TextView>(R.id.tv_center).text = (getString(R.string.province_auth))
        // tv_right is made visible, turned grey and given the return-home label before it gets its
        // click listener below.
        requireView().findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color_999999))
        requireView().findViewById<TextView>(R.id.tv_right).text = getString(R.string.return_home)
        // These three views share onClick, which handles each of them by its id.
        arrayOf(
            requireView().findViewById<ImageView>(R.id.iv_back),
            requireView().findViewById<TextView>(R.id.tv_right),
            requireView().findViewById<TextView>(R.id.tv_go2)
        ).forEach { it.setOnClickListener(onClick) }
    }

}
