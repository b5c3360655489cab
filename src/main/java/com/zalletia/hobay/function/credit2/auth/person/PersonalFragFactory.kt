package com.zalletia.hobay.function.credit2.auth.person

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.credit2.auth.person.status.AuthFailFrag
import com.zalletia.hobay.function.credit2.auth.person.status.AuthReviewingFrag
import com.zalletia.hobay.function.credit2.auth.person.status.pending.AuthPendingFragment
import com.zalletia.hobay.function.credit2.auth.person.status.scs.AuthScsFrag

class PersonalFragFactory {

    companion object {
        // Picks the fragment for the given personal auth status
        fun create(rspAuthPersonalScsInfo:RspAuthPersonalScsInfo): Fragment {
            val bundle = Bundle()
            bundle.putParcelable("args_status", rspAuthPersonalScsInfo)
            // Status -1 is refused (with the reason), 1 under review, 2 passed, and 0 or any unknown
            // value falls back to the form. Only the form is built without the "args_status" bundle.
            return when (rspAuthPersonalScsInfo.status) {
                -1 -> {
                    AuthFailFrag().apply {
                        arguments = bundle
                    }
                }
                0 -> {
                    AuthPendingFragment()
                }
                1 -> {
                    AuthReviewingFrag().apply {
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
