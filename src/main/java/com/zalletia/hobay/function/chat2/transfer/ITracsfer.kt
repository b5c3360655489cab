/*
 * Contract for a chat transfer: the presenter loads the wallet, makes the chat order, transfers or
 * pays cash with the pay password, and fetches the CBP service charge. Each Scs view method
 * receives one of those results.
 */
package com.zalletia.hobay.function.chat2.transfer

import com.zalletia.hobay.base.view.pay.BasePayContract
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer
import com.zalletia.hobay.data.response.chat2.RspChatTransfer
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay

/**
 * A transfer to the chat partner: the screen and its presenter.
 */
interface ITracsfer {
    interface View : BasePayContract.View {
        fun myPayWayScs(wallet: RspWalletInfo.UserwalletBean)
        fun makeOdersForChatScs(data: RspChatTransfer)
        fun transferForCahtScs(data: RspChatTransfer)
        /**
         * The charge comes with the amount to pay.
         */
        fun payCbpCommissionScs(charge: ChargePay, paymentAmount: Double)
        fun getTradeNum(): String?
        fun sendFail()
    }

    interface Presenter {
        fun myPayWay()
        fun makeOdersForChat(req: ReqChatTransfer)
        /**
         * Unlike makeOdersForChat, this call also takes the pay password.
         */
        fun transferForCaht(req: ReqChatTransfer, payPassword: String)
        fun payCash(tradeNum: String, payPassword: String)
        fun payCbpCommission()
    }
}
