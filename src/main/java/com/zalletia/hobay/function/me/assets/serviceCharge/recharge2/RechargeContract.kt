package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

import android.content.Context
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo
import com.zalletia.hobay.data.response.me.assets.RechargeResp2

/**
 * Recharging the service charge: the amounts on offer, the gift of a typed amount, the order and
 * its invoice.
 */
interface RechargeContract {

    interface View : IBaseView {
        fun getViewContext(): Context
        fun showRechargeInfo(info: RechargeResp2)
        fun showGiveMoney(give: Double?)
        fun onOrderCreated(order: OrderAssociationOrderInfo)
        fun showInvoiceInfo(info: ReqInvoiceInfo)
        fun onInvoiceSaved(order: OrderAssociationOrderInfo)
    }

    interface Presenter {
        fun getData()
        fun confirmRecharge(money: Double)
        fun queryGiveMoney(money: Double)
        fun saveOrUpdateUserInvoice(req: ReqInvoiceInfo?, isDialog: Boolean)
        fun getInvoiceInfo()
        fun saveOrdersInvoice(info: ReqInvoiceInfo?, order: OrderAssociationOrderInfo)
    }

    /** What the amounts list tells its screen. */
    interface RechargeCall {
        fun onCustomMoneyClick(money: Double)
        fun onMoneySelected(money: Double)
    }
}
