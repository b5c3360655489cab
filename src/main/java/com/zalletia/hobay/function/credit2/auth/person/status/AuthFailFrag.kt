/*
 * Shows a failure screen for personal identity authentication, with the failure reason and buttons
 * to go back or apply again. The reason comes from a parcelable under "args_status" in the
 * fragment arguments, and the screen is set up once the base class calls configViews. Re-applying
 * is handed to the host activity through IAuthPerson.IAuthPersonView.
 */
package com.zalletia.hobay.function.credit2.auth.person.status

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.credit2.auth.person.IAuthPerson
import com.zalletia.hobay.view.tv.AppNameTextView

class AuthFailFrag : BaseFragment() {

    /**
     * A single listener for both buttons, which tells them apart by view id.
     */
    private val onClick = View.OnClickListener {
        when (it.id) {
            // The safe cast makes this a no-op when the host activity does not implement
            // IAuthPersonView. The call passes a new, empty RspAuthPersonalScsInfo rather than the
            // one from the arguments.
            cn.tanpinhui.R.id.btn_re_apply -> (activity as? IAuthPerson.IAuthPersonView)?.getStatusScs(RspAuthPersonalScsInfo())
            cn.tanpinhui.R.id.iv_back -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun getLayoutResId() = R.layout.frag_person_auth_fail
    override fun initData() {}
    override fun configViews() {
        // On KitKat and later, the status bar height is added to ll_root's existing top padding,
        // with the other three sides unchanged. This pushes the content down by the height of the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireView().findViewById<LinearLayout>(R.id.ll_root).setPadding(
                requireView().findViewById<LinearLayout>(R.id.ll_root).paddingLeft,
                requireView().findViewById<LinearLayout>(R.id.ll_root).paddingTop + InputUtils.getStatusBarHeight(),
                requireView().findViewById<LinearLayout>(R.id.ll_root).paddingRight,
                requireView().findViewById<LinearLayout>(R.id.ll_root).paddingBottom
            )
        }
        requireView().findViewById<AppNameTextView>(R.id.tv_center).text = getString(R.string.province_auth)
        arrayOf(
            requireView().findViewById<ImageView>(R.id.iv_back),
            requireView().findViewById<Button>(R.id.btn_re_apply)
        ).forEach {
            it.setOnClickListener(onClick)
        }
        // This is null when the fragment has no arguments or when "args_status" is missing.
        val data = arguments?.getParcelable<RspAuthPersonalScsInfo?>("args_status")

        // TextUtils.isEmpty is true for both null and "", so either case gives the fixed fallback
        // text instead of the message with the reason appended.
        var reason = if (data != null && !TextUtils.isEmpty(data.reason)) "抱歉，认证失败了，原因:${data.reason}"
        else "抱歉，认证失败了，原因未知"
        requireView().findViewById<TextView>(R.id.tv_reason).text = reason
    }
}
