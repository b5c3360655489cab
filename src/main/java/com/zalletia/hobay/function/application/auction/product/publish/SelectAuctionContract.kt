/*
 * Contract between the auction goods picker and its presenter. The view asks load for a page of
 * goods and getShopInfo for the user's shop state, and the presenter answers through setSearchInfo
 * and showShopInfo.
 */
package com.zalletia.hobay.function.application.auction.product.publish

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.auction.AuctionSearchResp
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface SelectAuctionContract {

    interface View : BaseView {
        /**
         * A page of the user's goods; isMore for pages after the first.
         */
        fun setSearchInfo(info: RspSearchInfo<AuctionSearchResp>, isMore: Boolean, type: Int)

        fun showShopInfo(info: RspLoginResponse)
    }

    interface Presenter {
        /**
         * The caller passes 1 for the first page. keyword is null when no search has been made.
         */
        fun load(currentPage: Int, type: Int, keyword: String?)

        /**
         * Its answer arrives in showShopInfo.
         */
        fun getShopInfo()
    }
}
