/*
 * Contract between the goods results screen and its presenter. The view only receives finished
 * item lists: first page, appended page, recommendations and filter items. It also gets a
 * load-more failure and a help text. The presenter runs searches, next pages and recommendations,
 * and holds the filter data it turns into items.
 */
package com.zalletia.hobay.function.home.search.result.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo

interface IProductResult {
    interface View : BaseView {
        fun showProducts(list: MutableList<MultiItemEntity>)

        fun appendProducts(list: MutableList<MultiItemEntity>)

        fun showLoadMoreError()

        fun showRecommendProducts(list: MutableList<MultiItemEntity>)

        fun showSearchHelp(help: String?)

        fun showFilterItems(list: MutableList<MultiItemEntity>)
    }

    interface Presenter {
        fun getFilterDate(): RspSearchProductFilterInfo?

        fun filterInfoChanged(): Boolean

        fun parseFilterInfo()

        fun shouldGetDate(): Boolean

        /**
         * The fragment calls this with a null param for the first search and with the filter
         * dialog's result when the filter is finished, each time with showProgress true.
         */
        fun search(param: ReqSearchProductParamInfo?, showProgress: Boolean)

        fun searchNext()

        fun getRecommend()
    }
}
