/*
 * Shows the state of the other qualifications from the AuthStatusInfo stored under
 * AuthOtherAct.ARGS_STATUS.
 */
package com.zalletia.hobay.function.credit2.auth.other.fragment.status

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.other.AuthOtherAct

/**
 * Where the other qualifications sent stand: under review (1), passed (2) or refused (-1, with
 * the reason).
 */
class AuthOtherStatusFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.frag_auth_other_status

    override fun configViews() {
        val info = arguments?.getParcelable<AuthStatusInfo>(AuthOtherAct.ARGS_STATUS)
        // A missing argument, or any status other than 1 or 2, shows the refused text.
        requireView().findViewById<TextView>(R.id.tv_status).text = when (info?.status) {
            1 -> "其他资质审核中，请耐心等待"
            2 -> "其他资质已认证"
            else -> "其他资质未通过审核"
        }
        // The reason appears only for status -1, and a null reason leaves the description empty.
        requireView().findViewById<TextView>(R.id.tv_desc).text = if (info?.status == -1) info.reason ?: "" else ""
    }
}
