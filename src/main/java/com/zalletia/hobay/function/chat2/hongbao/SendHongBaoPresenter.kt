/*
 * Runs a screen for sending a red packet to the user `toUserId`, with each call making one request
 * through the base presenter's `execute` and passing the result to the attached view. `myPayWay`
 * loads the wallet. The two send calls post the same request with different type codes, 3 or 7.
 * `payCbpCommission` asks for the fee on `amount`. `amount` must be set before the last three
 * calls, and `wallet` and `hongBaoId` keep what the responses return.
 */
package com.zalletia.hobay.function.chat2.hongbao

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.chat2.ReqSendHongBaoInfo
import com.zalletia.hobay.data.response.chat2.RspSendHongBao
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.utils.ToastUtils

class SendHongBaoPresenter(val toUserId: Long) : RxPresenter<ISendHongBao.View>(), ISendHongBao.Presenter {

    /**
     * Saved on every non-null wallet response, even when no view is attached to show it.
     */
    var wallet: RspWalletInfo.UserwalletBean? = null
    /**
     * Set from outside; while null, both send calls and `payCbpCommission` return at once with no
     * request and no feedback to the view.
     */
    var amount: Double? = null
    /**
     * Takes `sourceId` from the latest successful send on either path, so a later send replaces
     * the earlier id.
     */
    var hongBaoId: Long? = null

    override fun myPayWay() {
        super.execute(apiService.getWallet(), object : RxPresenter.SuccessCallback2<RspWalletInfo> {
            override fun onSuccess(response: RspWalletInfo?) {
                handleWallet(response)
            }

            // A null response, or one that arrives with no view attached, ends in the toast; only
            // a response with a view attached returns early.
            internal fun handleWallet(info: RspWalletInfo?) {
                if (info != null) {
                    wallet = info.userwallet
                    // Without an attached view the error toast is shown instead
                    view?.let {
                        it.showWallet(info.userwallet)
                        return
                    }
                }
                ToastUtils.show("获取数据出错, 请重试")
            }
        }, true)
    }

    override fun getCashOrderNum(note: String, pas: String) {
        // Read once into a local so the null check and the request use the same value, even if
        // `amount` changes meanwhile.
        val b = this.amount
        if (b != null) {
            super.execute(
                this.chatApi.sendRedPackets(
                    ReqSendHongBaoInfo(
                        b,
                        note,
                        3,
                        toUserId
                    ), pas
                ),
                object : RxPresenter.SuccessCallback2<RspSendHongBao> {
                    override fun onSuccess(response: RspSendHongBao?) {
                        handleSend(response)
                    }

                    // A null body and an error callback both end in `onSendFailed`, so the view
                    // sees one failure path.
                    internal fun handleSend(bao: RspSendHongBao?) {
                        bao?.apply {
                            hongBaoId = bao.sourceId
                            // pas went with the request as its pay password header, and goes to
                            // the view with the result.
                            view?.showSendResult(bao, pas)
                            return
                        }
                        view?.onSendFailed()
                    }
                },
                object : RxPresenter.ErrorCallback {
                    override fun onError(msg: String) {
                        view?.onSendFailed()
                    }
                }, true
            )
        }
    }

    /**
     * Matches `getCashOrderNum` except that the type code is 7 and success goes to
     * `showCbpSendResult`.
     */
    override fun getCbpOrderNum(note: String, pas: String) {
        val b = this.amount
        if (b != null) {
            super.execute(
                this.chatApi.sendRedPackets(
                    ReqSendHongBaoInfo(
                        b,
                        note,
                        7,
                        toUserId
                    ), pas
                ),
                object : RxPresenter.SuccessCallback2<RspSendHongBao> {
                    override fun onSuccess(response: RspSendHongBao?) {
                        handleSend(response)
                    }

                    internal fun handleSend(bao: RspSendHongBao?) {
                        bao?.apply {
                            hongBaoId = bao.sourceId
                            view?.showCbpSendResult(bao, pas)
                            return
                        }
                        view?.onSendFailed()
                    }
                },
                object : RxPresenter.ErrorCallback {
                    override fun onError(msg: String) {
                        view?.onSendFailed()
                    }
                }, true
            )
        }
    }

    override fun payCbpCommission() {
        val b = this.amount
        if (b != null) {
            super.execute(apiService.queryCommissionByPayAmount(b), object : RxPresenter.SuccessCallback2<ResultResponse<*>> {
                override fun onSuccess(response: ResultResponse<*>?) {
                    handleCharge(response)
                }

                // Shows the fee only when the response, its `chargeForOrders` and the view are all
                // present; otherwise it toasts. It passes `b`, the amount captured when the call
                // began, not the current field.
                internal fun handleCharge(response: ResultResponse<*>?) {
                    response?.apply {
                        val chargeForOrders = this.chargeForOrders
                        if (chargeForOrders != null) {
                            view?.let {
                                it.showChargeOrder(chargeForOrders, b)
                                return
                            }
                        }
                    }
                    ToastUtils.show("获取数据失败, 请重试")
                }
            }, true)
        }
    }
}
