package com.zalletia.hobay.function.credit2.auth.person

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.credit2.auth.person.a.AuthNotStartedFragment
import com.zalletia.hobay.function.credit2.auth.person.a.AuthSuccessFragment
import com.zalletia.hobay.function.credit2.auth.person.status.pending.AuthPendingFragment
import com.zalletia.hobay.function.credit2.auth.person.status.scs.AuthScsFrag

class PersonalFragFactory {

    companion object {
        // Picks the fragment for the given personal auth status
        fun create(rspAuthPersonalScsInfo:RspAuthPersonalScsInfo): Fragment {
            val bundle = Bundle()
            bundle.putParcelable("args_status", rspAuthPersonalScsInfo)
            // Status -1 is not started, 1 and 2 open different fragments, and 0 or any unknown
            // value falls back to the pending screen. Only the pending branch is built without the
            // "args_status" bundle.
            return when (rspAuthPersonalScsInfo.status) {
                -1 -> {
                    AuthNotStartedFragment().apply {
                        arguments = bundle
                    }
                }
                0 -> {
                    AuthPendingFragment()
                }
                1 -> {
                    AuthSuccessFragment().apply {
                        arguments = bundle
                    }
                }
                2 -> {
                    AuthScsFrag().apply {
                        arguments = bundle
                    }
                }
                else -> {
                    AuthPendingFragment()
                }
            }

        }
    }
}
