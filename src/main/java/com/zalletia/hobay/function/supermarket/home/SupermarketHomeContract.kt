package com.zalletia.hobay.function.supermarket.home

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

interface SupermarketHomeContract {

    interface IView : IBaseView {
        /** The banners over the recommended markets. */
        fun queryRecommendSuccess(bean: List<SupermarketBean>?)

        /** The recommended markets (left list); isMore for pages after the first. */
        fun queryMyMarketSuccess(data: RspSearchInfo<SupermarketBean>?, isMore: Boolean)

        fun queryMyMarketError(isMore: Boolean)

        /** The markets the user belongs to (right list). */
        fun queryMarketListSuccess(data: RspSearchInfo<SupermarketBean>?, isMore: Boolean)

        fun queryMarketListError(isMore: Boolean)

        /** The user's role in the markets. */
        fun queryStorageRoleSuccess(bean: MarketStateResp?)

        /** The intention to open a market was sent. */
        fun saveSuccess()
    }

    interface Presenter {
        fun hideMarket()
        fun queryRecommend(page: Int)
        fun queryMarketState()
        fun queryMarketList(page: Int)
        fun queryStorageRole()
    }
}
