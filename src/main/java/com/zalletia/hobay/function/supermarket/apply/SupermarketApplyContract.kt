/*
 * Declares the view and presenter sides of the supermarket apply flow: a page calls a Presenter
 * request, and the result comes back through the matching IView callback. Every IView callback
 * except getHostActivity has an empty default body, so a page overrides only the results it
 * handles.
 */
package com.zalletia.hobay.function.supermarket.apply

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp

/**
 * Applying to a supermarket and reviewing the applications; each page overrides what it shows.
 */
interface SupermarketApplyContract {

    interface IView : IBaseView {
        fun getHostActivity(): BaseActivity

        /**
         * SupermarketApplyFragKT overrides this to open CheckFragment after presenter.save
         * succeeds.
         */
        fun saveSuccess() {}

        fun cancelSuccess() {}

        fun getCheckInfoSuccess(bean: MarketMemberInfoBean?) {}

        fun showSearchList(info: RspSearchInfo<MarketMemberManageResp>?, isMore: Boolean) {}

        fun showLoadError(isMore: Boolean) {}

        fun applyInfoSuccess(bean: MarketMemberManageResp?) {}
    }

    interface Presenter {
        fun getCheckInfo(storageId: Long)
        fun save(bean: MarketMemberInfoBean)
        fun cancel(storageId: Long)
        fun getApplyList(page: Int)
        fun applyInfo(storageId: Long, userId: Long)
    }
}
