/*
 * Sends the network requests for one transfer order, all of them keyed by the constructor's
 * orderId. The replies from queryOrder, receive and refund go to the attached view. queryOrderFlow
 * instead hands its reply straight to the caller's callback.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.order.OrderFlow
import com.zalletia.hobay.data.response.order.OrdersDetailBean

class TransferDetailPresenter(
    public val orderId: Long,
    public val buyOrSell: Int
) : BasePresenter<Launcher.View>(), Launcher.Presenter {

    /**
     * The reply, null included, goes only to the given callback and never to the view.
     */
    override fun queryOrderFlow(status: Int, callback: (OrderFlow?) -> Unit) {
        subscribe(
            orderApi().queryOrderFlow(orderId, status),
            SuccessCallback2<OrderFlow?> {
                callback(it)
            }, false
        )
    }

    override fun recieveTransfer() {
        subscribe(
            transferApi().receiveTransfer(orderId),
            SuccessCallback2<Any?> {
                mView.recieveTransferSuccess()
            }, true
        )
    }

    override fun refundTransfer() {
        subscribe(
            transferApi().refundTransfer(orderId),
            SuccessCallback {
                mView.refundTransferSuccess()
            }, true
        )
    }

    override fun queryOrder() {
        subscribe(
            orderApi().queryOrder(orderId, buyOrSell),
            object : SuccessCallback2<OrdersDetailBean> {
                override fun onSuccess(o: OrdersDetailBean?) {
                    // The bean is passed through unchecked, so a null reply reaches the fragment's
                    // queryOrderSuccess, which handles it.
                    deliverBean(o as OrdersDetailBean?)
                }

                private fun deliverBean(bean: OrdersDetailBean?) {
                    mView.queryOrderSuccess(bean)
                }
            }, true)
    }
}
