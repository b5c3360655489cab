/*
 * Declares the interface between a market info page and its presenter: the page calls Presenter
 * methods, and results arrive as IView calls. Unlike the apply contract, none of these IView
 * methods has a default body, so each implementer must define all of them.
 */
package com.zalletia.hobay.function.supermarket.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.InviteProductBean
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

interface MarketInfoContract {
    interface IView : IBaseView {
        /**
         * A null bean is allowed here. MarketInfoFragKT.bindMarketInfo takes the same
         * SupermarketBean? and does nothing on null, and bindMarketDetail does the same for
         * MarketInfoResp?.
         */
        fun showMarketInfo(bean: SupermarketBean?)
        fun showMarketDetail(resp: MarketInfoResp?)
        fun showMarketState(resp: MarketStateResp?)

        /**
         * isLoad is true for pages after the first.
         */
        fun showSearchResult(info: RspSearchInfo<MarketMemberManageResp>?, isLoad: Boolean)
        fun showSearchError(isLoad: Boolean)
        fun showInviteProducts(data: RspSearchInfo<InviteProductBean>?, isLoad: Boolean)
        fun showInviteResult(agree: Boolean)
    }

    interface Presenter {
        fun getMarketInfo(contain: Boolean)
        fun queryMyMarket()
        fun getMarketMember(currentPage: Int)
    }
}
