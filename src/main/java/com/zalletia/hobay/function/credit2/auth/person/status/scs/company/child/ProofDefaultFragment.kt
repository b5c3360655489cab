package com.zalletia.hobay.function.credit2.auth.person.status.scs.company.child

import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.businesscard.status.AuthFragment
import com.zalletia.hobay.function.credit2.auth.person.proof.IProof

/**
 * The proof of employment not yet sent: a photo of the company's letter of authorization,
 * uploaded and sent for review.
 */
class ProofDefaultFragment : AuthFragment() {
    override val type = TYPE_AUTHORIZATION
    override val resultCode = 104
    override val tip = "请上传加盖公司公章的授权委托书照片，证明您在该企业任职"

    override fun showStatus(status: AuthStatusInfo) {
        (parentFragment as? IProof.View)?.getStatusScs(status)
    }

    companion object {
        const val TYPE_AUTHORIZATION = 2
    }
}
