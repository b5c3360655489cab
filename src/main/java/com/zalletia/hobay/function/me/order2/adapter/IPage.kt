/*
 * Pairs the order list page with its presenter.
 */
package com.zalletia.hobay.function.me.order2.adapter

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.order.OrdersDetailBean

/**
 * A page of the order list: the orders of one type (1 bought, 2 sold), filtered by status and
 * first category.
 */
interface IPage {

    /**
     * Callbacks the presenter uses to show or append pages, report errors and pay-password states,
     * and read or change the shown rows.
     */
    interface View : IBaseView {
        fun showOrders(orders: MutableList<OrdersDetailBean>?)
        fun appendOrders(orders: MutableList<OrdersDetailBean>?)
        fun showLoadError()
        fun remindSuccess()
        fun refreshAfterChange()
        fun removeOrder(info: OrdersDetailBean)
        fun showReceiveError(msg: String?)
        fun onState100600()
        fun onState100601()
        fun removeOrderDone(info: OrdersDetailBean)
        /**
         * Exposes the page's current rows so the presenter can work on them in place.
         */
        fun getOrderList(): MutableList<OrdersDetailBean>?
        fun refreshOrders()
        fun removeAt(index: Int)
        fun showError(msg: String?)
        fun hideProgress()
    }

    /**
     * Type, category and status filter the orders fetched. getNext takes a page number, and
     * getOrders reloads from the start, with or without a progress view.
     */
    interface Presenter {
        val type: Int
        var firstCategory: Int
        var orderStatus: Int
        fun getNext(page: Int)
        fun getOrders(showProgress: Boolean)
        fun shouldGetInfo(): Boolean
        fun remindSendProduct(id: Long, sellerUserId: Long, orderNum: String?)
        fun confirmOrder(id: Long)
        fun receive(info: OrdersDetailBean, payPwassword: String)
        fun deleteOrder(info: OrdersDetailBean)
        fun handleDeleteScs(info: OrdersDetailBean)
    }
}
