package com.zalletia.hobay.function.chat2.transfer

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer
import com.zalletia.hobay.data.response.chat2.RspChatTransfer
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.utils.ToastUtils

class TransferPresenter : RxPresenter<ITracsfer.View>(), ITracsfer.Presenter {

    var wallet: RspWalletInfo.UserwalletBean? = null
    /**
     * Set only by successful order or transfer responses. payCbpCommission reads it as the amount
     * to charge on.
     */
    var amount: Double? = null
    var transferId: Long? = null

    override fun myPayWay() {
        subscribe(apiService.wallet, object : SuccessCallback2() {
            override fun onSuccess(data: Any?) {
                (data as RspWalletInfo?)?.let {
                    wallet = it.userwallet
                    view?.showWallet(it.userwallet)
                }
            }
        }, true)
    }

    override fun makeOdersForChat(req: ReqChatTransfer) {
        subscribe(chatApi.makeOders(req), object : SuccessCallback2() {
            override fun onSuccess(data: Any?) {
                val transfer = data as RspChatTransfer?
                if (transfer != null) {
                    amount = transfer.payAmount
                    transferId = transfer._id
                    view?.showTransfer(transfer)
                }
            }
        }, true)
    }

    override fun transferForCaht(req: ReqChatTransfer, payPassword: String) {
        subscribe(chatApi.transfer(req, payPassword), object : SuccessCallback2() {
            override fun onSuccess(data: Any?) {
                val transfer = data as RspChatTransfer?
                if (transfer != null) {
                    amount = transfer.payAmount
                    transferId = transfer._id
                    view?.showTransferResult(transfer)
                }
            }
        }, true)
    }

    override fun payCash(tradeNum: String, payPassword: String) {
        subscribe(apiService.payCash(tradeNum, payPassword), object : SuccessCallback2() {
            override fun onSuccess(data: Any?) {
                view.showPayMethod(PayMethod.CASH)
            }
        }, true)
    }

    override fun payCbpCommission() {

        // Without a prior order or transfer response there is nothing to query, so it returns
        // silently.
        val payAmount = amount ?: return

        // Captured so the callback reports the amount actually queried, even if amount changes
        // while the request is in flight.
        val chargeAmount: Double = payAmount
        subscribe(apiService.queryCommissionByPayAmount(chargeAmount), object : SuccessCallback2() {
            override fun onSuccess(data: Any?) {
                val res = data as ResultResponse?
                val pay = res?.chargeForOrders
                // Toast also when the view is already detached
                pay?.let { view?.showChargePay(it, chargeAmount) } ?: ToastUtils.show("获取数据失败, 请重试")
            }
        }, true)

    }

}
