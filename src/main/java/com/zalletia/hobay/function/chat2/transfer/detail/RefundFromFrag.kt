package com.zalletia.hobay.function.chat2.transfer.detail

/**
 * A transfer one sent back: amount, kind, when it was made and when it went back.
 */
class RefundFromFrag : TransferStateFrag() {
    override val status = 4

    override fun stateText(sellerName: String?) = "已退还"
}
