/*
 * Pairs a presenter that orders a recharge of an amount by a pay method with a view that receives
 * the trade number and that method on success.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.base.view.pay.PayMethod

interface RechargeCashContract {

    interface Presenter{
        fun order(money: Double, payMethod: PayMethod)

    }

    interface View : IBaseView{

        fun orderSuccess(tradeNum:String,payMethod: PayMethod)
    }

}
