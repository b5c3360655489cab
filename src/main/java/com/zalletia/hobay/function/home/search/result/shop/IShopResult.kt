/*
 * Contract between the shops results screen and its presenter. The view receives a first page,
 * next pages, an error, a load-more failure and filter items. The fragment asks shouldGetDate and
 * filterInfoChanged before it opens the filter.
 */
package com.zalletia.hobay.function.home.search.result.shop

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo
import com.zalletia.hobay.data.response.search.RspSearchShop

interface IShopResult {
    interface View : BaseView {
        fun showSearchResult(list: List<RspSearchShop>?)

        fun showNextResult(list: List<RspSearchShop>?)

        fun showSearchError()

        fun finishLoading()

        fun showFilterInfo(list: List<MultiItemEntity>)
    }

    interface Presenter {
        fun shouldGetDate(): Boolean

        fun filterInfoChanged(): Boolean

        fun parseFilterInfo()

        /**
         * The fragment passes null for the first search and the filter dialog's result later.
         */
        fun search(param: ReqSearchShopParamInfo?, showProgress: Boolean)

        fun searchNext()
    }
}
