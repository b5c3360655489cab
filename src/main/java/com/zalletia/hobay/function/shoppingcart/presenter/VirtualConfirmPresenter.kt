/*
 * Drives a virtual-goods order confirmation. It looks up products by id for display and places an
 * order, and it falls back to a settlement call when the order request reports a particular state
 * code. Every result goes back to the View2 passed in, through showProducts, showOrder or showBuy.
 */
package com.zalletia.hobay.function.shoppingcart.presenter

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.request.vouchercenter.VoucherUseReq
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp

class VirtualConfirmPresenter(v: VirtualConfirmContract.View2) : BasePresenter<VirtualConfirmContract.View2>(v),
    VirtualConfirmContract.Presenter {
    override fun lookProduct(productIds: List<Long>) {
        val req = VoucherUseReq()
        req.ids = productIds

        request(voucherApi.getProductsByIds(req), SuccessCallback2<List<VoucherUseResp>> { voucherUseRespList ->
            view.showProducts(voucherUseRespList)
        }, true)
    }

    override fun buy(req: ConfirmReq) {
        val apiRequest = ApiRequest(SuccessCallback2<ConfirmOrderResp> { confirmOrderResp ->
            view.showOrder(confirmOrderResp)
        }, true)
        // Only code OR_100308 is acted on, by sending the same request to the settlement endpoint;
        // any other non-success code that reaches this callback is ignored here.
        apiRequest.stateCallback = object : StateCallback {
            override fun onOtherState(code: String?, msg: String?) {
                when (code) {
                    "OR_100308" -> {
                        immediatelySettlement(req)
                    }
                }
            }
        }
        request(orderApi.immediatelySaveBatchOrder(req), apiRequest)
    }

    /**
     * 立即结算
     */
    private fun immediatelySettlement(req: ConfirmReq) {
        // A null response body shows nothing.
        request(orderApi.immediatelyBuySettlement(req), SuccessCallback2<BuyResp> { buyResp ->
            if (buyResp != null) view.showBuy(buyResp)
        }, true)
    }
}
