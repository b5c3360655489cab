/*
 * Picks the child fragment for the emergency contact section from the contact's status. Only the
 * status fragment receives the info, under the "args_status" key; the default fragment is created
 * with no arguments.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo
import com.zalletia.hobay.function.credit2.auth.person.status.scs.contact.child.EmergencyDefaultFrag
import com.zalletia.hobay.function.credit2.auth.person.status.scs.contact.child.EmergencyStatusFrag

class EmergencyFactory private constructor() {
    companion object {
        @JvmStatic
        fun create(info: ReqCompanyContactInfo?): Fragment {
            val fragment: Fragment
            val bundle = Bundle()
            bundle.putParcelable("args_status", info)

            // Statuses -1, 1 and 2 are shown by the status fragment, everything else by the default one
            val status = info?.status
            if (status == -1 || status == 2 || status == 1) {
                fragment = EmergencyStatusFrag().apply {
                    arguments = bundle
                }
            } else {
                fragment = EmergencyDefaultFrag()
            }

            return fragment
        }
    }
}
