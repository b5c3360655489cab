/*
 * Declares the interface between the member page and its presenter: the page calls Presenter
 * methods, and results arrive as IView calls. The order and transfer lists each pair a success
 * callback with an error callback, and both carry isMore. No IView method has a default body, so
 * every implementer defines all seven.
 */
package com.zalletia.hobay.function.supermarket.member

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.PayDetailResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketOrderResp
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean

/**
 * The owner's page of one member: the member, his purchases and the market CBP sent to him.
 */
interface MarketMemberInfoContract {
    interface IView : IBaseView {
        fun applyInfoSuccess(resp: MarketMemberManageResp?)
        fun transferSuccess()
        fun getMyAssetsSuccess(assets: MyAssets?)
        fun queryOrderSuccess(info: RspSearchInfo<MarketOrderResp>?, isMore: Boolean)
        fun queryOrderError(isMore: Boolean)
        fun queryTransferSuccess(info: RspSearchInfo<PayDetailResp>?, isMore: Boolean)
        fun queryTransferError(isMore: Boolean)
    }

    interface Presenter {
        fun transfer(psw: String, bean: MarketTransferBean)
        fun getMyAssets()
        /**
         * Takes no ids, unlike the apply contract's applyInfo(storageId, userId).
         */
        fun applyInfo()
        fun queryOrder(page: Int)
        fun queryTransfer(page: Int)
    }
}
