package com.zalletia.hobay.function.application.auction.me

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.MeAuctionResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface MeAuctionContract {

    interface View : IBaseView {
        fun loadSuccess(data: RspSearchInfo<MeAuctionResp>?, isMore: Boolean, type: Int)
        fun loadError(isMore: Boolean, type: Int)

        /**
         * The order of a won auction, to be paid.
         */
        fun getOrderSuccess(bean: OrdersDetailBean)

        fun lookOrder(orderId: Long)
    }

    interface Presenter {
        fun load(currentPage: Int, type: Int, isDialog: Boolean = true)

        /**
         * Makes the order of a won bid: isPay pays it, otherwise its detail is opened.
         */
        fun saveOrderForAuction(bid: Long, isPay: Boolean = true)

        fun getOrder(id: Long)
    }
}
