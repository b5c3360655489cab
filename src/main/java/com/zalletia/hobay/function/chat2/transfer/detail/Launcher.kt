/*
 * Contract for a transfer's detail: the presenter loads the order, accepts or refunds the
 * transfer, and the view is told of each success.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.order.OrderFlow
import com.zalletia.hobay.data.response.order.OrdersDetailBean

/**
 * A transfer's detail: the screen and its presenter.
 */
interface Launcher {
    interface View : BaseView {
        fun queryOrderSuccess(data: OrdersDetailBean?)
        fun recieveTransferSuccess()
        fun refundTransferSuccess()
    }

    interface Presenter {
        fun queryOrder()
        /**
         * The flow for the given status comes back through the callback and may be null.
         */
        fun queryOrderFlow(status: Int, callback: (OrderFlow?) -> Unit)
        fun recieveTransfer()
        fun refundTransfer()
    }
}
