/*
 * Serves the supermarket home screen: each method starts one hobayApi request through
 * RxPresenter.execute and hands the reply, or a failure, to the matching view callback. Paged
 * requests ask for ten entries a page and tell the view whether the page continues a list. The
 * showMarket flag links hideMarket and queryMarketState: once the apply request succeeds or a role
 * reply reports hide(), later state queries send nothing.
 */
package com.zalletia.hobay.function.supermarket.home

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeContract.IView
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeContract.Presenter

class SupermarketHomePrsenter(view: IView) : RxPresenter<IView>(view), Presenter {
    /**
     * Once false it stays false for this presenter, because queryMarketState, the only other
     * writer, returns early when it is false.
     */
    private var showMarket: Boolean = true

    override fun hideMarket() {
        execute(hobayApi.saveStorageApply(1L), object : RxPresenter.SuccessCallback {
            override fun onSuccess() {
                view.saveSuccess()
                // Set after the view is told, so the view's saveSuccess still runs with the flag
                // true.
                showMarket = false
            }
        }, true)
    }

    override fun queryRecommend(page: Int) {
        // Fetches queryMarketStorages ten a page and reports them as the left list; page 1 gives
        // isMore false, page 2 gives true, and the last argument is true only for page 1.
        execute(hobayApi.queryMarketStorages(page, 10), object : RxPresenter.SuccessCallback2<RspSearchInfo<SupermarketBean>?> {
            override fun onSuccess(data: RspSearchInfo<SupermarketBean>?) {
                view.queryMyMarketSuccess(data, page > 1)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(message: String?) {
                view.queryMyMarketError(page > 1)
            }
        }, page == 1)
    }

    override fun queryMarketState() {
        if (showMarket) {
            execute(hobayApi.queryStorageRole(null), object : RxPresenter.SuccessCallback2<MarketStateResp> {
                override fun onSuccess(data: MarketStateResp) {
                    view.queryStorageRoleSuccess(data)
                    // A reply whose hide() is true stops every later call of this method from
                    // requesting anything.
                    showMarket = !data.hide()
                }
            }, MarketErrorIgnore, false, false, "")
        }
    }

    override fun queryMarketList(page: Int) {
        // Same paging as queryRecommend, for queryOwnerStorage and the right list.
        execute(hobayApi.queryOwnerStorage(page, 10), object : RxPresenter.SuccessCallback2<RspSearchInfo<SupermarketBean>?> {
            override fun onSuccess(data: RspSearchInfo<SupermarketBean>?) {
                view.queryMarketListSuccess(data, page > 1)
            }
        }, object : RxPresenter.ErrorCallback {
            override fun onError(message: String?) {
                view.queryMarketListError(page > 1)
            }
        }, page == 1)
    }

    override fun queryStorageRole() {
        // Requests queryRecommendStorage and delivers its list as the banners; failures go to
        // ListErrorIgnore.
        execute(hobayApi.queryRecommendStorage(), object : RxPresenter.SuccessCallback2<List<SupermarketBean>?> {
            override fun onSuccess(data: List<SupermarketBean>?) {
                view.queryRecommendSuccess(data)
            }
        }, ListErrorIgnore, false, false, "")
    }
}
