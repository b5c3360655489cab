package com.zalletia.hobay.function.application.auction.manage

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface AuctionManageContract {

    interface View : IBaseView {
        fun loadSuccess(info: RspSearchInfo<AuctionManageResp>, isMore: Boolean, position: Int)
        fun loadError(isMore: Boolean, position: Int)
        fun deleteSuccess(type: Int, position: Int)
        fun starAuctionSuccess()
        fun getOrderSuccess(bean: OrdersDetailBean)
    }

    interface Presenter {
        /**
         * One page of ten of the tab (AuctionManageFragKT.CHECK, START, DOING or FINISHED).
         */
        fun load(type: Int, currentPage: Int = 1, isDialog: Boolean = true)

        fun delete(type: Int, position: Int, id: Long)

        /**
         * Starts the auction of id in the picked time slot.
         */
        fun order(id: Long, start: Long, end: Long)

        /**
         * The order of the winning bid.
         */
        fun getOrder(bid: Long)
    }
}
