package com.zalletia.hobay.function.credit2.auth.person.status.scs.company.child

import com.zalletia.hobay.function.credit2.auth.person.businesscard.status.AuthArgsFragment
import com.zalletia.hobay.function.credit2.auth.person.proof.IProof

/**
 * The proof of employment sent: its review and the pictures sent.
 */
class ProofStatusFragment : AuthArgsFragment() {
    override val type = ProofDefaultFragment.TYPE_AUTHORIZATION

    override fun reApply() {
        (parentFragment as? IProof.View)?.getStatusScs(null)
    }
}
