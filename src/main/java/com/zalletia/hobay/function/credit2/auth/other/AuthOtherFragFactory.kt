/*
 * Chooses the fragment for a status: codes 1, -1 and 2 get a status fragment carrying the info as
 * an argument, while anything else, including a null info or null status, gets the form fragment
 * with no arguments.
 */
package com.zalletia.hobay.function.credit2.auth.other

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.other.apply.AuthOtherFormFragment
import com.zalletia.hobay.function.credit2.auth.other.fragment.status.AuthOtherStatusFragment

class AuthOtherFragFactory {
    companion object {
        @JvmStatic
        fun create(info: AuthStatusInfo?): Fragment {
            var fragment: Fragment? = null
            val bundle = Bundle()
            // The bundle is filled in every case but attached only in the status branch.
            bundle.putParcelable(AuthOtherAct.ARGS_STATUS, info)
            when (info?.status) {
                1,
                -1,
                2
                -> {
                    fragment = AuthOtherStatusFragment()
                    fragment.arguments = bundle
                }
                else -> {
                    fragment = AuthOtherFormFragment()
                }
            }
            return fragment
        }
    }
}
