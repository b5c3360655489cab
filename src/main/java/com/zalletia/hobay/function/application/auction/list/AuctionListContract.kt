/*
 * Pairs a view and a presenter for the auction list. The presenter's load(currentPage) and
 * loadPicData requests report back through the view's loadSuccess or loadError and
 * loadPicDataSuccess callbacks.
 */
package com.zalletia.hobay.function.application.auction.list

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface AuctionListContract {

    interface View : IBaseView {

        fun loadPicDataSuccess(data: AuctionListBannerResp)

        fun loadSuccess(data: RspSearchInfo<AuctionListResp>?, isMore: Boolean)

        fun loadError(isMore: Boolean)
    }

    interface Presenter {

        fun load(currentPage: Int)

        fun loadPicData()

    }
}
