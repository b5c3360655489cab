/*
 * Defines the view and presenter contract for a paged market product search. Both view callbacks
 * carry isLoad so the view can tell a later page from the first one.
 */
package com.zalletia.hobay.function.supermarket.info.product

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct

interface MarketInfoProductContract {
    interface IView : IBaseView {
        fun querySuccess(info: RspSearchInfo<RspSearchedProduct>?, isLoad: Boolean)
        fun queryError(isLoad: Boolean)
    }

    interface Presenter {
        fun query(type: Int, currentPage:Int)
    }
}
