/*
 * The goods management screen's view and presenter: each presenter action carries a row position
 * that comes back unchanged in the matching success callback, and a failed page load reports only
 * its tab.
 */
package com.zalletia.hobay.function.me.productManage

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface ProductManageContract {

    interface View : IBaseView {
        /** One page of the tab index (ProductManageFragKT.SELL, WAREHOUSE, CHECK). */
        fun loadSuccess(info: RspSearchInfo<ProductInfoResponse>?, beginPage: Int, index: Int)
        /**
         * Gets the tab whose page failed, not a page number.
         */
        fun loadError(type: Int)
        fun deleteProductSuccess(position: Int)
        fun cancelSuccess(position: Int)
        fun sellProductSuccess(position: Int)
        fun stopSellProductSuccess(position: Int)
    }

    interface Presenter {
        fun loadProducts(page: Int, type: Int)
        fun delete(req: ProductManageDetailReq, position: Int)
        fun sell(req: ProductManageDetailReq, position: Int)
        fun stopSell(req: ProductManageDetailReq, position: Int)
        fun cancel(productId: Long, position: Int)
    }
}
