/*
 * Runs a paged product search for one storage and keyword, turning a numeric sort type into one of
 * the request's sort fields. Callers call set first to fix the storage and keyword, then call
 * query once per page. Results and errors go back to the view with isLoad true for any page after
 * the first.
 */
package com.zalletia.hobay.function.supermarket.info.product

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.data.response.supermarket.SearchBean

class MarketInfoProductPresenter(view: MarketInfoProductContract.IView) :
    RxPresenter<MarketInfoProductContract.IView>(view), MarketInfoProductContract.Presenter {

    private var storageId: Long? = null
    private var keyword: String? = null

    /**
     * Must be called before query; otherwise the request goes out with a null keyword and
     * storageId.
     */
    fun set(storageId: Long?, keyword: String?) {
        this.storageId = storageId
        this.keyword = keyword
    }

    override fun query(type: Int, currentPage:Int) {
        super.showLoading()
        val map = SearchBean()
        map.keyword = keyword
        map.storageId = storageId
        map.currentPage = currentPage

        // Each request sets at most one sort field; any other type, such as 1, leaves all three
        // unset.
        when (type) {
            //最新上架
            2 -> {
                map.createSort = "desc"
            }
            //价格从小到大
            4 -> {
                map.priceSort = "asc"
            }
            //价格从大到小
            5 -> {
                map.priceSort = "desc"
            }
            //热销
            3 -> {
                map.saleSort = "desc"
            }
            else -> {
            }
        }

        super.subscribe(hobayApi.searchStorages(map), object : SuccessCallback2<RspSearchInfo<RspSearchedProduct>> {
            override fun onSuccess(t: RspSearchInfo<RspSearchedProduct>?) {
                // currentPage 1 reports false and page 2 or later reports true, the same flag
                // passed on error below.
                view.querySuccess(t, currentPage > 1)
            }
        }, object : ErrorCallback {
            override fun onError(msg: String?) {
                view.queryError(currentPage > 1)
            }
        }, true)
    }

    fun getStorageId(): Long? {
        return storageId
    }

}
