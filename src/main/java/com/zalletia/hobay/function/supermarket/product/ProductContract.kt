package com.zalletia.hobay.function.supermarket.product

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct

interface ProductContract {
    interface ProductView : IBaseView {
        /** isLoad for pages after the first. */
        fun showQueryResult(info: RspSearchInfo<RspSearchedProduct>?, isLoad: Boolean)

        fun showQueryError(isLoad: Boolean)
    }

    interface Presenter {
        /** One page of ten, sorted: 1 overall, 2 newest, 3 best selling, 4 cheapest, 5 dearest. */
        fun query(sortType: Int, page: Int)
    }
}
