package com.zalletia.hobay.function.supermarket.home

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeContract.IView
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeContract.Presenter

class SupermarketHomePresenter(view: IView) : RxPresenter<IView>(view), Presenter {
    /**
     * Once false, queryRecommend stops requesting the market state for this presenter's lifetime.
     */
    private var showMarket: Boolean = true

    override fun save() {
        // After a successful close the market view stays hidden, because showMarket is cleared
        // with it.
        execute(apis.closeMarket(1L), object : RxPresenter.SuccessCallback2 {
            override fun onSuccess(data: Any) {
                view.hideMarketView()
                showMarket = false
            }
        }, true)
    }

    override fun queryMyMarket(page: Int) {
        execute(apis.getRecommendList(page, 10), object : RxPresenter.SuccessCallback2 {
            override fun onSuccess(data: Any) {
                // Page 1 replaces the list; any later page is appended. The last argument is true
                // only for the first page.
                view.showRecommendList(data as RspSearchInfo, page > 1)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(message: String) {
                view.recommendListError(page > 1)
            }
        }, page == 1)
    }

    override fun queryRecommend() {
        if (showMarket) {
            execute(apis.getMyMarket(null), object : RxPresenter.SuccessCallback2 {
                override fun onSuccess(data: Any) {
                    data as MarketStateResp
                    view.showMarketState(data)
                    // The server's hide() flag stops all later refreshes of the market state.
                    showMarket = !data.hide()
                }
            }, MarketErrorIgnore, false, false, "")
        }
    }

    override fun queryMarketList(page: Int) {
        // Pages are fixed at 10 items; page > 1 tells the view to append rather than replace.
        execute(apis.getMarketList(page, 10), object : RxPresenter.SuccessCallback2 {
            override fun onSuccess(data: Any) {
                view.showMarketList(data as RspSearchInfo, page > 1)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(message: String) {
                view.marketListError(page > 1)
            }
        }, page == 1)
    }

    override fun queryStorageRole() {
        execute(apis.getStorageRole(), object : RxPresenter.SuccessCallback2 {
            override fun onSuccess(data: Any) {
                view.showStorageRole(data as List<*>)
            }
        }, ListErrorIgnore, false, false, "")
    }
}
