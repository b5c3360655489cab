/*
 * Declares what the product-selection screen receives from its presenter: loaded pages, keyword
 * search results, load failures and submit confirmation. The Presenter interface declares no
 * members.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.SelectProductBean

interface SelectProductContract {
    interface IView : IBaseView {
        fun submitSuccess()
        fun loadSuccess(data: RspSearchInfo<SelectProductBean>?, isMore: Boolean)
        fun loadError(isMore: Boolean)
        fun loadSearchSuccess(data: RspSearchInfo<SelectProductBean>?, isMore: Boolean)

    }

    interface Presenter
}
