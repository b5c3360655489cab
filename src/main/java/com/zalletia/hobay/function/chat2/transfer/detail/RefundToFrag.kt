package com.zalletia.hobay.function.chat2.transfer.detail

/**
 * A transfer of one's own that the partner sent back: amount, kind, when it was made and when it came back.
 */
class RefundToFrag : TransferStateFrag() {
    override val status = 4

    override fun stateText(sellerName: String?) = "${sellerName ?: ""}已退还"
}
