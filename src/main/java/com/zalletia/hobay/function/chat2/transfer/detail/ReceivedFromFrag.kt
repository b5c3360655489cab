package com.zalletia.hobay.function.chat2.transfer.detail

/**
 * A transfer one accepted: amount, kind, when it was made and when it was accepted.
 */
class ReceivedFromFrag : TransferStateFrag() {
    override val status = 3

    override fun stateText(sellerName: String?) = "已收款"
}
