/*
 * Loads one page of recommended items, always 20 per page, and passes the last GPS city read from
 * preferences. The endpoint is chosen by the type given to setType. It defaults to ENTITY, and
 * unknown types fall back to the ENTITY endpoint. Results and failures both go to the view
 * together with a flag that says whether the page is a load-more.
 */
package com.zalletia.hobay.function.home.recommend

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.publishproduct.ProductType
import com.zalletia.hobay.utils.SpHelper

class RecommendPresenter(v: RecommendContract.IView) : BasePresenter<RecommendContract.IView>(v), RecommendContract.Presenter {

    /**
     * The city is read once, when the presenter is built, so later changes to the preference are
     * not seen here.
     */
    private val lastGpsCity: String? = SpHelper.getInstance().getString("last_gps_city", null)
    private var productType = ProductType.ENTITY.value

    override fun setType(type: Int) {
        productType = type
    }

    override fun loadProduct(current: Int) {

        val observable = when (productType) {
            ProductType.ENTITY.value -> {
                apiService.getProductRecommend(20, current, lastGpsCity)
            }
            ProductType.CIRCLE.value -> {
                apiService.getCardVoucherRecommends(20, current, lastGpsCity)

            }
            ProductType.SERVICE.value -> {
                apiService.getServiceRecommends(20, current, lastGpsCity)

            }
            else -> {
                apiService.getProductRecommend(20, current, lastGpsCity)
            }
        }

        // Page 1 is a fresh load and any higher page is appended, so current = 2 gives isLoadMore
        // = true.
        val isLoadMore = current > 1

        subscribe(observable, object : SuccessCallback2<RspSearchInfo<HomeProductResp>> {
            override fun onSuccess(data: RspSearchInfo<HomeProductResp>) {
                view.showProducts(isLoadMore, data)
            }

        }, object : ErrorCallback {
            override fun onError(errorMsg: String?) {
                view.onLoadFailed(isLoadMore)
            }
        }, true)
    }
}
