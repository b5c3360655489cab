/*
 * Picks the fragment for a company certification record by its status and attaches the record as a
 * parcelable under args_status.
 */
package com.zalletia.hobay.function.credit2.auth.company

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.function.credit2.auth.company.companystatus.CompanyRejectedFrag
import com.zalletia.hobay.function.credit2.auth.company.companystatus.CompanyResultFrag
import com.zalletia.hobay.function.credit2.auth.company.apply.CompanyAuthApplyFrag
import com.zalletia.hobay.function.credit2.auth.company.review.AuthComReviewingFrag

class CompanyFragFactory {

    companion object {

        fun createFragment(certification: EnterpriseCertification?): Fragment {
            val args = Bundle()
            args.putParcelable("args_status", certification)

            // A null record or any status other than 1, -1 or 2 falls to else; for example status
            // 0 yields CompanyAuthApplyFrag, which gets no arguments, so the bundle built above
            // goes unused.
            return when (certification?.status) {
                1 -> AuthComReviewingFrag().apply {
                    arguments = args
                }
                -1 -> CompanyRejectedFrag().apply {
                    arguments = args
                }
                2 -> CompanyResultFrag().apply {
                    arguments = args
                }
                else -> CompanyAuthApplyFrag()
            }
        }
    }

}
