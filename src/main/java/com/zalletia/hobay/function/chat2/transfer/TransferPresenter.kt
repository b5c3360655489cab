/*
 * Drives the chat transfer screen's server calls: it loads the wallet, creates or performs a
 * transfer order, pays cash, and looks up the commission. Each call goes through subscribe with a
 * success callback that forwards the result to the view. The order and transfer replies also store
 * payAmount and _id in fields. payCbpCommission reads amount from those fields, so it only sends a
 * request after one of those two calls has succeeded.
 */
package com.zalletia.hobay.function.chat2.transfer

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.cash.PayCBPResponse
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer
import com.zalletia.hobay.data.response.chat2.RspChatTransfer
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.utils.ToastUtils

class TransferPresenter : RxPresenter<ITracsfer.View>(), ITracsfer.Presenter {

    /**
     * Holds the wallet from the last wallet reply that was not null.
     */
    var wallet: RspWalletInfo.UserwalletBean? = null
    /**
     * Overwritten by each successful order or transfer reply. It stays null until then, and
     * payCbpCommission depends on it.
     */
    var amount: Double? = null
    var transferId: Long? = null

    override fun myPayWay() {
        subscribe(apiService.wallet, object : SuccessCallback2<RspWalletInfo> {
            override fun onSuccess(data: RspWalletInfo?) {
                data?.let {
                    wallet = it.userwallet
                    view?.myPayWayScs(it.userwallet)
                }
            }
        }, true)
    }

    override fun makeOdersForChat(req: ReqChatTransfer) {
        subscribe(chatApi.makeOrdersForChat(req), object : SuccessCallback2<RspChatTransfer> {
            override fun onSuccess(data: RspChatTransfer?) {
                val transfer = data
                if (transfer != null) {
                    // Stored so a later payCbpCommission can price this order.
                    amount = transfer.payAmount
                    transferId = transfer._id
                    view?.makeOdersForChatScs(transfer)
                }
            }
        }, true)
    }

    override fun transferForCaht(req: ReqChatTransfer, payPassword: String) {
        subscribe(chatApi.transferForChat(req, payPassword), object : SuccessCallback2<RspChatTransfer> {
            override fun onSuccess(data: RspChatTransfer?) {
                val transfer = data
                if (transfer != null) {
                    // Same bookkeeping as the order reply, so either path enables the commission
                    // lookup.
                    amount = transfer.payAmount
                    transferId = transfer._id
                    view?.transferForCahtScs(transfer)
                }
            }
        }, true)
    }

    override fun payCash(tradeNum: String, payPassword: String) {
        subscribe(apiService.payCash(tradeNum, payPassword), object : SuccessCallback2<PayCBPResponse> {
            override fun onSuccess(data: PayCBPResponse?) {
                view.paySuccess(PayMethod.CASH)
            }
        }, true)
    }

    override fun payCbpCommission() {

        // If no order or transfer reply has been stored yet, no request is sent and the view hears
        // nothing.
        val payAmount = amount ?: return

        val chargeAmount: Double = payAmount
        subscribe(apiService.queryCommissionByPayAmount(chargeAmount), object : SuccessCallback2<ResultResponse<*>> {
            override fun onSuccess(data: ResultResponse<*>?) {
                val res = data
                // A null reply or a null chargeForOrders also falls through to the error toast. On
                // success, the view receives the commission together with the amount it was
                // queried for.
                val pay = res?.chargeForOrders
                // Toast also when the view is already detached
                pay?.let { view?.payCbpCommissionScs(it, chargeAmount) } ?: ToastUtils.show("获取数据失败, 请重试")
            }
        }, true)

    }

}
