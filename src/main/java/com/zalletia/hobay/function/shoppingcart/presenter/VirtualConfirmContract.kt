package com.zalletia.hobay.function.shoppingcart.presenter

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp

interface VirtualConfirmContract {
    interface View2 : BaseView {
        /** The products a coupon covers. */
        fun showProducts(products: List<VoucherUseResp>?)

        /** The orders placed, to be paid. */
        fun showOrder(resp: ConfirmOrderResp?)

        /** The settlement again, after the goods changed since it was shown. */
        fun showBuy(buyResp: BuyResp)
    }

    interface Presenter {
        fun lookProduct(productIds: List<Long>)
        fun buy(req: ConfirmReq)
    }
}
