/*
 * Declares what the barter-credit pay screen and its presenter exchange. The view supplies the
 * trade number and receives each answer, and a single query can answer through more than one view
 * method.
 */
package com.zalletia.hobay.function.pay.cbp

import com.zalletia.hobay.base.view.pay.BasePayContract
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.wallet.ActStartResp
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.data.response.wallet.MyWallet

interface CBPPayContract {

    interface View : BasePayContract.View {
        fun getTradeNum(): String?
        fun queryFreeze(isFreeze: Boolean)
        fun myPayWaySuccess(wallet: MyWallet?)
        fun queryPayGradeInfoSuccess(gradeInfo: GradeInfoResp?)
        fun actStart(resp: ActStartResp?)
        fun queryCommission(chargeForOrders: ChargePay)
        fun marketList(data: MarketStateResp?)
        /**
         * Gets 0 when the stock check answers with no value.
         */
        fun checkStockSuccess(state: Int)
    }

    interface Presenter {
        fun queryCbpRate()
        fun queryFreezeState()
        fun queryGradeInfo()
        /**
         * Takes the trade number as an argument, while queryCbpRate reads it from getTradeNum and
         * does nothing when that is null.
         */
        fun queryOrder(tradeNum: String?)
    }
}
