/*
 * Sends two requests through RxPresenter's subscribe and passes each result to the view. load
 * fetches one page of auction products for a keyword and type, ten per page; getShopInfo fetches
 * the store information and records its type in UserManager before showing it.
 */
package com.zalletia.hobay.function.application.auction.product.publish

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.AuctionSearchResp
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.UserManager

class SelectAuctionPresenter : RxPresenter<SelectAuctionContract.View>(), SelectAuctionContract.Presenter {

    override fun load(currentPage: Int, type: Int, keyword: String?) {
        subscribe(
            hobayApi.searchAuctionProducts(
                keyword,
                type,
                currentPage,
                10
            ), object : RxPresenter.SuccessCallback2<RspSearchInfo<AuctionSearchResp>> {
                override fun onSuccess(t: RspSearchInfo<AuctionSearchResp>) {
                    // The flag is false for page 1 and true from page 2 on, and the type is passed
                    // back with the result unchanged.
                    mView.setSearchInfo(t, currentPage > 1, type)
                }
            }, true
        )
    }

    override fun getShopInfo() {
        val apiStore = apiService
        subscribe(
            apiStore.getStoreInformation(),
            object : RxPresenter.SuccessCallback2<RspLoginResponse> {
                override fun onSuccess(t: RspLoginResponse) {
                    // The value is stored before the view is called, so anything that reads
                    // "haveShop" during showShopInfo already sees the new value.
                    UserManager.getInstance().put("haveShop", t.storeInformationType)
                    mView.showShopInfo(t)
                }
            },
            true
        )
    }
}
