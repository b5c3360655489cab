/*
 * Chooses the fragment that shows a credit-auth status record, and hands the record to it as a
 * Parcelable argument only for the statuses that need it.
 */
package com.zalletia.hobay.function.credit2.auth.person.businesscard

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.businesscard.status.AuthArgsFragment
import com.zalletia.hobay.function.credit2.auth.person.businesscard.status.AuthFragment

class AuthBasinsFactory {
    companion object {

        @JvmStatic
        fun create(status: AuthStatusInfo?): Fragment {

            val bundle = Bundle()
            bundle.putParcelable("args_status", status)

            // Statuses 1, -1 and 2 get the fragment that reads the status from its arguments
            return when (status?.status) {
                // A null record makes status?.status null, so it matches none of these and falls
                // through to the else branch.
                1, -1, 2 -> {
                    AuthArgsFragment().apply {
                        arguments = bundle
                    }
                }
                else -> {
                    AuthFragment()
                }
            }
        }

    }
}
