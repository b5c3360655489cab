package com.zalletia.hobay.function.supermarket.member.manage

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp

interface MemberManageContract {
    interface IView : IBaseView {
        fun querySuccess(data: RspSearchInfo<MarketMemberManageResp>, isMore: Boolean)
        fun queryError(isMore: Boolean)
    }

    interface Presenter {
        /** The members of the supermarket, ten a page, sorted by selectType. */
        fun query(selectType: Int, page: Int)
    }
}
