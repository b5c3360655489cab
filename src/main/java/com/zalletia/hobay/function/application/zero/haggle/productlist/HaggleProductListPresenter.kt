/*
 * Wraps two API calls for the product-list view: a paged product query with a page size of 10, and
 * a claim call that receives a product for the user. Each call reports back through the nullable
 * mView, so results arriving after the view detaches are dropped.
 */
package com.zalletia.hobay.function.application.zero.haggle.productlist

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.utils.ToastUtils

class HaggleProductListPresenter : BasePresenter<IHaggleProductList.View>(), IHaggleProductList.Presenter {

    override fun getData(page: Int, refresh: Boolean) {
        // The loading indicator is shown only for a first page that is not a pull-to-refresh
        request(getHobayApi().queryBargainProducts(page, 10), object : SuccessCallback2<RspSearchInfo<RspHanggleListProduct>?> {
            override fun onSuccess(result: RspSearchInfo<RspHanggleListProduct>?) {
                // A null response hands a null list to the view, which treats it the same as an
                // empty page.
                mView?.getDataScs(page, result?.result)
            }

        }, object : ErrorCallback {
            override fun onError(msg: String?) {
                mView?.getDataFail(page)
            }
        }, !refresh && page == 1)
    }

    override fun receive(product: RspHanggleListProduct) {
        // The final true argument shows a loading indicator during the claim call.
        request(getHobayApi().saveBargainUserProduct(product.id), object : SuccessCallback2<RspHaggleReceiveProduct> {
            override fun onSuccess(receiveProduct: RspHaggleReceiveProduct) {
                // A response without a secretId counts as a failure, so the user gets a toast and
                // no navigation.
                if (TextUtils.isEmpty(receiveProduct.secretId)) {
                    ToastUtils.show("获取数据出错， 请重试")
                    return
                }
                mView?.receiveScs(receiveProduct)
                // Writing the secretId back into the shared list item means the fragment's next
                // tap on it opens the detail screen instead of claiming again.
                product.secretId = receiveProduct.secretId
            }

        }, NoOpErrorCallback, true)
    }

    /**
     * Errors from the claim call are ignored here, so a failed claim produces no callback to the
     * view.
     */
    private object NoOpErrorCallback : ErrorCallback {
        override fun onError(msg: String?) {
            /*no op*/
        }

    }
}
