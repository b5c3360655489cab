/*
 * Contract of a shop's zero-price goods list: the presenter loads pages and receives a product,
 * and the view is given each page with whether it was a load-more, page failures, and the received
 * product.
 */
package com.zalletia.hobay.function.shop2.home.zero

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface IHomeZero {

    interface View : IBaseView {
        fun showProducts(info: RspSearchInfo<RspHanggleListProduct>?, isMore: Boolean)

        fun showProductsFailed(isMore: Boolean)

        fun showReceived(product: RspHaggleReceiveProduct)
    }

    interface Presenter {
        /**
         * Whether no page has loaded yet.
         */
        fun getDate(): Boolean

        fun no_queryStoreBargainProducts(currentPage: Int, isDialog: Boolean)

        fun receive(product: RspHanggleListProduct)
    }
}
