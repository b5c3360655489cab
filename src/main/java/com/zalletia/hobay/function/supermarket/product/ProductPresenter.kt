package com.zalletia.hobay.function.supermarket.product

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.data.response.supermarket.SearchBean

/**
 * The goods of one supermarket, or of the search words given as the type.
 */
class ProductPresenter(view: ProductContract.ProductView) : RxPresenter<ProductContract.ProductView>(view), ProductContract.Presenter {

    private var storageId: Long = 0
    private var keyword: String? = null

    fun setSearchParams(storageId: Long?, keyword: String?) {
        this.storageId = storageId ?: 0
        this.keyword = keyword
    }

    fun getStorageId(): Long = storageId

    override fun query(sortType: Int, page: Int) {
        val bean = SearchBean()
        bean.storageId = storageId
        bean.keyword = keyword
        bean.sort = sortType
        bean.currentPage = page
        request(hobayApi.searchStorages(bean), SuccessCallback2<RspSearchInfo<RspSearchedProduct>> {
            view?.showQueryResult(it, page > 1)
        }, ErrorCallback {
            view?.showQueryError(page > 1)
        }, page == 1)
    }
}
