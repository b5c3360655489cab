/*
 * Chooses which child page shows the proof status, attaching the status record as the
 * "args_status" argument only to the status page.
 */
package com.zalletia.hobay.function.credit2.auth.person.proof

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.status.scs.company.child.ProofDefaultFragment
import com.zalletia.hobay.function.credit2.auth.person.status.scs.company.child.ProofStatusFragment

class ProofFactory private constructor() {

    companion object {

        @JvmStatic
        fun create(status: AuthStatusInfo?): Fragment {
            val args = Bundle()
            args.putParcelable("args_status", status)
            // A null status or any code other than 1, -1 or 2 (for example 0) falls through to the
            // default page, which gets no arguments.
            return when (status?.status) {
                1, -1, 2 -> {
                    ProofStatusFragment().apply { arguments = args }
                }
                else -> {
                    ProofDefaultFragment()
                }
            }
        }
    }

}
