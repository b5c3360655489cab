package com.zalletia.hobay.function.pay.cbp

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.wallet.ActStartResp
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.data.response.wallet.UserFreeze

/**
 * The figures of the barter-credit pay screen: the accounts the user can pay from, the service
 * charge of the orders, the user's pay rates and a running promotion.
 */
class CBPPayPresenter(view: CBPPayContract.View) : RxPresenter<CBPPayContract.View>(view), CBPPayContract.Presenter {

    override fun queryCbpRate() {
        val tradeNum = view?.getTradeNum() ?: return
        subscribe(api().queryCommissionByOrderNum(tradeNum), SuccessCallback2<ResultResponse<*>> {
            it?.chargeForOrders?.let { charge -> view?.queryCommission(charge) }
        }, false)
    }

    override fun queryFreezeState() {
        subscribe(api().userFreeze, SuccessCallback2<UserFreeze> { view?.queryFreeze(it?.isFreeze == true) }, false)
    }

    override fun queryGradeInfo() {
        subscribe(api().payGradeInfo, SuccessCallback2<GradeInfoResp> { view?.queryPayGradeInfoSuccess(it) }, false)
        subscribe(hobayApi.promotionRatio, SuccessCallback2<ActStartResp> { view?.actStart(it) }, false)
    }

    /**
     * The accounts the orders can be paid from: the wallet, the user's membership in the
     * supermarket network (its credit) and whether the orders' stocks allow CBP.
     */
    override fun queryOrder(tradeNum: String?) {
        subscribe(api().myPayWay, SuccessCallback2<ResultResponse<*>> { view?.myPayWaySuccess(it?.myPayWay) }, true)
        subscribe(hobayApi.queryStorageRole(null), SuccessCallback2<MarketStateResp> { view?.marketList(it) }, false)
        subscribe(api().checkOrdersStocks(tradeNum), SuccessCallback2<Int> { view?.checkStockSuccess(it ?: 0) }, false)
    }
}
