/*
 * Contract between the red packet screen and its presenter: the presenter loads the wallet,
 * fetches the CBP service charge and places cash or CBP orders; the view shows each outcome or a
 * failure.
 */
package com.zalletia.hobay.function.chat2.hongbao

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.chat2.RspSendHongBao
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay

/**
 * Sending a red packet into the chat: the screen and its presenter.
 */
interface ISendHongBao {
    interface View : BaseView {
        fun showWallet(wallet: RspWalletInfo.UserwalletBean?)
        /**
         * The charge order comes with the amount the pay dialog shows.
         */
        fun showChargeOrder(charge: ChargePay, amount: Double)
        fun showSendResult(bao: RspSendHongBao, pas: String)
        fun showCbpSendResult(bao: RspSendHongBao, pas: String)
        fun onSendFailed()
    }

    interface Presenter {
        fun myPayWay()
        fun payCbpCommission()
        fun getCashOrderNum(note: String, pas: String)
        fun getCbpOrderNum(note: String, pas: String)
    }
}
