/*
 * Contract between the bargain product list screen and its presenter: the presenter loads pages
 * and claims a product, then answers with getDataScs or getDataFail carrying the page number, or
 * receiveScs with the claimed product.
 */
package com.zalletia.hobay.function.application.zero.haggle.productlist

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct

interface IHaggleProductList {
    interface View : BaseView {
        fun getDataScs(page: Int, data: MutableList<RspHanggleListProduct>?)
        fun getDataFail(page: Int)
        fun receiveScs(receiveProduct: RspHaggleReceiveProduct)
    }

    interface Presenter {
        /**
         * Page 1 without refresh by default; refresh hides the loading dialog.
         */
        fun getData(page: Int = 1, refresh: Boolean = false)

        fun receive(product: RspHanggleListProduct)
    }
}
