/*
 * Sends each tab request and row action to the server and reports back to the view. The positions
 * it is given are only passed through, and the lists the server returns for an action are not
 * read.
 */
package com.zalletia.hobay.function.me.productManage

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.data.response.publishproduct.ProductManageDetailResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

/**
 * The user's goods by tab, ten a page, and the actions on one of them.
 */
class ProductManagePresenter : RxPresenter<ProductManageContract.View>(), ProductManageContract.Presenter {

    /**
     * The tabs are 0 on sale, 1 in the warehouse, 2 waiting for review; the server counts them
     * from 1.
     */
    override fun loadProducts(page: Int, type: Int) {
        // E.g. loadProducts(2, 1) asks for page 2 of ten warehouse goods as server type 2; the
        // last flag is true only for page 1.
        request(api().queryPageProductsByType(page, 10, type + 1), SuccessCallback2<RspSearchInfo<ProductInfoResponse>> {
            view?.loadSuccess(it, page, type)
        }, ErrorCallback { view?.loadError(type) }, page == 1)
    }

    override fun delete(req: ProductManageDetailReq, position: Int) {
        // The single-goods request goes to the batch endpoint; success reports the row position it
        // was called with.
        request(api().batchDeleteProducts(req), SuccessCallback2<List<ProductManageDetailResp>> { view?.deleteProductSuccess(position) }, true)
    }

    override fun sell(req: ProductManageDetailReq, position: Int) {
        request(api().batchPutawayProducts(req), SuccessCallback2<List<ProductManageDetailResp>> { view?.sellProductSuccess(position) }, true)
    }

    override fun stopSell(req: ProductManageDetailReq, position: Int) {
        request(api().batchOutProducts(req), SuccessCallback2<List<ProductManageDetailResp>> { view?.stopSellProductSuccess(position) }, true)
    }

    override fun cancel(productId: Long, position: Int) {
        request(api().cancelCheckProduct(productId), SuccessCallback { view?.cancelSuccess(position) }, true)
    }
}
