/*
 * Requests a cash recharge through the inherited api and subscribe helper. On success it passes
 * the returned trade number, together with the caller's pay method, on to the view.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean

class RechargeCashPresenter(v: RechargeCashContract.View) : RxPresenter<RechargeCashContract.View>(v),
        RechargeCashContract.Presenter {

    override fun order(money: Double, payMethod: PayMethod) {

        super.subscribe(api.rechargeCash(money),
                object : SuccessCallback2<BuyOrderParamsBean?> {
                    override fun onSuccess(response: BuyOrderParamsBean?) {
                        handleOrder(response as BuyOrderParamsBean)

                    }

                    fun handleOrder(bean: BuyOrderParamsBean) {
                        val tradeNum = bean.tradeNum

                        // payMethod is captured from order's parameters, so the view gets back
                        // exactly the method the caller chose rather than anything from the
                        // response.
                        view.orderSuccess(tradeNum,payMethod)
                    }
                }, true)
    }


}
