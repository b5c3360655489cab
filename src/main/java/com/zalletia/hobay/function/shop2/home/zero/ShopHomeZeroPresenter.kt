/*
 * Loads a store's bargain products ten per page and lets the user receive one. Each page load
 * tells the view whether to append, which is true for any page above 1. A flag records whether
 * another load is still needed. Receiving saves the product, then copies the returned secretId
 * onto the product object.
 */
package com.zalletia.hobay.function.shop2.home.zero

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.utils.ToastUtils

class ShopHomeZeroPresenter(val companyId: Long)
    : RxPresenter<IHomeZero.View>(), IHomeZero.Presenter {

    // stays true until a page has loaded successfully
    private var shouldGetDate = true
    override fun getDate(): Boolean {
        return shouldGetDate
    }

    override fun no_queryStoreBargainProducts(currentPage: Int, isDialog: Boolean) {
        super.execute(hobayApi.queryStoreBargainProducts(companyId, currentPage, 10), SuccessCallback2<RspSearchInfo<RspHanggleListProduct>> {
            view?.showProducts(it, currentPage > 1)
            shouldGetDate = false
        }, ErrorCallback {
            view?.showProductsFailed(currentPage > 1)
            shouldGetDate = true
        }, isDialog)
    }

    override fun receive(product: RspHanggleListProduct) {
        super.execute(hobayApi.saveBargainUserProduct(product.id), SuccessCallback2<RspHaggleReceiveProduct> {
            // An empty secretId counts as failure: a toast asks the user to retry, and neither the
            // view nor the product is changed.
            if (TextUtils.isEmpty(it.secretId)) {
                ToastUtils.show("获取数据出错， 请重试")
                return@SuccessCallback2
            }
            view?.showReceived(it)
            product.secretId = it.secretId
        }, ErrorCallback { }, true)
    }
}
