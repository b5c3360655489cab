/*
 * Pairs a view that receives a page of goods or a failure, each flagged as a first load or a
 * load-more, with a presenter that is given a goods kind and then loads pages by number.
 */
package com.zalletia.hobay.function.home.recommend

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface RecommendContract {

    interface IView : BaseView {
        fun showProducts(isLoadMore: Boolean, data: RspSearchInfo<HomeProductResp>)

        fun onLoadFailed(isLoadMore: Boolean)
    }

    interface Presenter {
        /**
         * The kind of goods listed: a ProductType's value.
         */
        fun setType(type: Int)

        fun loadProduct(current: Int)
    }
}
