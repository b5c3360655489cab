package com.zalletia.hobay.function.chat2.transfer.detail

/**
 * A transfer of one's own that the partner accepted: amount, kind, when it was made and when it was accepted.
 */
class ReceivedToFrag : TransferStateFrag() {
    override val status = 3

    override fun stateText(sellerName: String?) = "${sellerName ?: ""}已收款"
}
