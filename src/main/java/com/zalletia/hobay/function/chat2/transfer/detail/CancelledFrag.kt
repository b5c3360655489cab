package com.zalletia.hobay.function.chat2.transfer.detail

/**
 * A transfer that was cancelled: amount, kind, when it was made.
 */
class CancelledFrag : TransferStateFrag() {
    override val status = 5

    override fun stateText(sellerName: String?) = "已取消"
}
