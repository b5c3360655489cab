/*
 * Presenter for the product tab of search results: it runs the first-page search, pages further
 * results and loads recommended products. It also turns the filter data from the first response
 * into list items for the filter panel. search() resets the page, copies keyword and location into
 * the shared paramInfo, and stores the first response in searchInfo while resetSearchInfo is true.
 * searchNext() reuses that paramInfo and records its call's hash, which rxSchedulers uses to keep
 * a disposable that the next search() cancels.
 */
package com.zalletia.hobay.function.home.search.result.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.FilterProductAddressInfo
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductPriceInfo
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo
import com.zalletia.hobay.data.response.search.RspSearchInfo2
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProductResultPresenter(var keyword: String, var cash: Boolean = false) : RxPresenter<IProductResult.View>(), IProductResult.Presenter {

    /**
     * Location values copied into paramInfo on every search() and passed to the recommendation
     * request.
     */
    var city: String? = null
    var lon: Double? = null
    var lat: Double? = null
    /**
     * While true, the next successful search stores its response as searchInfo and shows its
     * search help; the first success sets it back to false.
     */
    var resetSearchInfo = true
    /**
     * Hash of the call built by the latest searchNext(); -1 until one runs.
     */
    private var nextHash = -1
    /**
     * Subscription of the paging request, disposed at the start of search() so an old page cannot
     * land after a new search.
     */
    private var disposable: Disposable? = null

    var paramInfo: ReqSearchProductParamInfo? = null
    /**
     * Filter data last turned into items, compared by equality in filterInfoChanged().
     */
    private var parsedInfo: RspSearchProductFilterInfo? = null

    var searchInfo: RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>? = null

    /**
     * 筛选参数
     */
    override fun getFilterDate(): RspSearchProductFilterInfo? = searchInfo?.params

    /**
     * True before the first parse, or when the stored response's filter params are not equal to
     * the ones last parsed.
     */
    override fun filterInfoChanged() = parsedInfo == null || parsedInfo != getFilterDate()

    override fun parseFilterInfo() {
        val filterParams = getFilterDate()
        parsedInfo = filterParams
        // A missing list counts as -1, so a null list never pushes a size over a threshold.
        val categoryCount = filterParams?.categorys?.size ?: -1
        val cityCount = filterParams?.citys?.size ?: -1
        val provinceCount = filterParams?.provinces?.size ?: -1
        // For example, 3500 categories, or 2500 + 2500 + 1500 = 6500 entries in total, takes the
        // async branch; 1000 of each stays on this thread.
        if (categoryCount > 3000 || cityCount > 3000 || provinceCount > 3000 || categoryCount + cityCount + provinceCount > 6000) {
            // 数据超大, 在异步线程构造
            rxSchedulers(Flowable.create(FlowableOnSubscribe<MutableList<MultiItemEntity>> {
                // Reads the filter params again when the job runs instead of reusing the local
                // value.
                it.onNext(parseFilterInner(getFilterDate()))
                it.onComplete()
            }, BackpressureStrategy.BUFFER), Consumer<MutableList<MultiItemEntity>> {
                view?.showFilterItems(it)
            }, Consumer<Throwable> {
                // If the background build fails, the view still gets the price item and an address
                // item built from null lists.
                view?.showFilterItems(parseFilterInner(null))
            })
        } else {
            view?.showFilterItems(parseFilterInner(filterParams))
        }
    }

    /**
     * Items are built in a fixed order: a category group only when categories exist and are
     * non-empty, then the price item, then the address item, which is always added even with null
     * city or province lists.
     */
    private fun parseFilterInner(filterInfo: RspSearchProductFilterInfo?): MutableList<MultiItemEntity> {
        val filterItems = mutableListOf<MultiItemEntity>()
        filterInfo?.categorys?.let {
            if (it.isNotEmpty()) {
                val content = it.map { category -> FilterProductCityContent.category(category) }
                filterItems += FilterProductTitleInfo("商品类目", content).createSubList()
            }
        }
        filterItems += FilterProductPriceInfo()
        val content1 = filterInfo?.citys?.map { city -> FilterProductCityContent.city(city) }
        val content2 = filterInfo?.provinces?.map { province -> FilterProductCityContent.province(province) }
        filterItems += FilterProductAddressInfo(content1, content2).createSubList()
        return filterItems
    }

    override fun shouldGetDate(): Boolean {
        return searchInfo == null
    }

    /**
     * Always restarts at page 1, using a fresh parameter object when param is null.
     */
    override fun search(param: ReqSearchProductParamInfo?, showProgress: Boolean) {
        paramInfo = param ?: ReqSearchProductParamInfo()
        paramInfo!!.currentPage = 1

        paramInfo!!.keyword = keyword
        paramInfo!!.currentLon = lon
        paramInfo!!.currentLat = lat
        paramInfo!!.currentLocation = city
        // Cancels a paging request that is still pending.
        disposable?.run { if (!isDisposed) dispose() }
        val requestParams = ApiRequest<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>>()
        requestParams.showLoading = showProgress
        requestParams.showError = showProgress
        requestParams.successCallback = RxPresenter.SuccessCallback2<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>> {
            // Advances the page after each success, so the next searchNext() asks for the
            // following page.
            paramInfo?.run { currentPage++ }
            if (resetSearchInfo) {
                resetSearchInfo = false
                searchInfo = it
                view?.showSearchHelp(it?.params?.searchHelp)
            }
            view?.showProducts(mutableListOf<MultiItemEntity>().also { multiItems ->
                it?.result?.let { results ->
                    multiItems.addAll(results)
                }
            })
        }

        requestParams.errorCallback = RxPresenter.ErrorCallback {
            view?.showError()
        }
        // Set before every request, because the same paramInfo object is reused by searchNext().
        paramInfo!!.sourceType = if (cash) "CASH" else null
        super.execute(hobayApi.searchProducts(paramInfo), requestParams)

        // Recommendations load only while no search response has been stored yet.
        if (resetSearchInfo) {
            getRecommend()
        }
    }

    override fun searchNext() {
        // Without an earlier search() there is no page state, so paging is reported as failed.
        if (paramInfo == null) {
            view?.showLoadMoreError()
            return
        }
        val requestParams = ApiRequest<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>>()
        requestParams.showLoading = false
        requestParams.showError = false
        requestParams.successCallback = RxPresenter.SuccessCallback2<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>> {
            paramInfo?.run { currentPage++ }
            view?.appendProducts(mutableListOf<MultiItemEntity>().also { multiItems ->
                it?.result?.let { results ->
                    multiItems.addAll(results)
                }
            })
        }
        requestParams.errorCallback = RxPresenter.ErrorCallback {
            view?.showLoadMoreError()
        }
        paramInfo!!.sourceType = if (cash) "CASH" else null

        val call = hobayApi.searchProducts(paramInfo)
        // Recorded so that rxSchedulers can recognise this call and keep its subscription in
        // disposable.
        nextHash = call.hashCode()
        super.execute(call, requestParams)
    }

    override fun getRecommend() {
        // Errors are ignored, and the results are cast to MultiItemEntity before being shown.
        super.subscribe(hobayApi.searchRecommendedProducts(city, lat, lon, keyword, 1, 10), { info ->
            view?.showRecommendProducts(mutableListOf<MultiItemEntity>().also { multiItems ->
                info?.result?.let { results ->
                    multiItems.addAll(results as List<MultiItemEntity>)
                }
            })
        }, {
            // 不管
        }, false, false, "")
    }

    /**
     * Only the flowable whose hash matches the latest searchNext() call is subscribed here (IO
     * thread, results on the main thread) and stored in disposable. All other flowables go to the
     * base class.
     */
    override fun <D> rxSchedulers(flowable: Flowable<D>?, onNext: Consumer<D>?, onError: Consumer<Throwable>?) {
        if (flowable == null) return super.rxSchedulers(flowable, onNext, onError)
        if (nextHash == flowable.hashCode()) {
            disposable = flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError ?: Consumer<Throwable> { it.printStackTrace() })
            addDisposable(disposable)
        } else {
            super.rxSchedulers(flowable, onNext, onError)
        }
    }
}
