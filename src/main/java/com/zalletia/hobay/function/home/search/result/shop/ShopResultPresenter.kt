/*
 * Runs shop searches for a keyword and turns the filter data of the response into a list of city
 * and province entries for the view. search resets a shared request object to page 1 and stores
 * it, and each successful response advances that object's page, so searchNext fetches the
 * following page with it. The first response is kept in searchInfo, and parseFilterInfo builds the
 * filter list from its params, off the main thread when either list exceeds 3000 entries.
 * searchNext records its request's hash so rxSchedulers keeps that subscription in disposable,
 * which the next search cancels.
 */
package com.zalletia.hobay.function.home.search.result.shop

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo
import com.zalletia.hobay.data.response.search.RspSearchInfo2
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo
import com.zalletia.hobay.data.response.search.RspSearchShop
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ShopResultPresenter(keyword: String) : RxPresenter<IShopResult.View>(), IShopResult.Presenter {

    /**
     * The one request object shared by search and searchNext; its currentPage is advanced in place
     * after each success.
     */
    private var paramInfo: ReqSearchShopParamInfo? = null
    private var disposable: Disposable? = null
    /**
     * Set only by the first successful search and never replaced, so the filter data always comes
     * from that first response.
     */
    var searchInfo: RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>? = null
    /**
     * The params last turned into a filter list, compared with equals so the list is rebuilt only
     * when they change.
     */
    private var parsedInfo: RspSearchProductFilterInfo? = null
    var city: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var keyword = keyword

    /**
     * True until a search has succeeded once.
     */
    override fun shouldGetDate(): Boolean {
        return searchInfo == null
    }

    override fun filterInfoChanged(): Boolean {
        return parsedInfo == null || parsedInfo != searchInfo?.params
    }

    override fun parseFilterInfo() {
        val params = searchInfo?.params
        parsedInfo = params
        // A missing list counts as -1, so it never triggers the background path.
        val cityCount = params?.citys?.size ?: -1
        val provinceCount = params?.provinces?.size ?: -1
        if (cityCount > 3000 || provinceCount > 3000) {
            // Large filter lists are built off the main thread
            val source = Flowable.create(FlowableOnSubscribe<List<MultiItemEntity>> { e ->
                e.onNext(parseFilterInner(params))
                e.onComplete()
            }, BackpressureStrategy.BUFFER)
            rxSchedulers(source, Consumer<List<MultiItemEntity>> {
                view?.showFilterInfo(it)
            }, Consumer<Throwable> {
                // On failure the view gets the result of parsing null, which is an empty list.
                view?.showFilterInfo(parseFilterInner(null))
            })
        } else {
            view?.showFilterInfo(parseFilterInner(params))
        }

    }

    /**
     * Each section gets a title entry followed by its items, cities before provinces; a null or
     * empty section is left out, so null input yields an empty list.
     */
    private fun parseFilterInner(filterInfo: RspSearchProductFilterInfo?): List<MultiItemEntity> {
        val list = mutableListOf<MultiItemEntity>()
        val citys = filterInfo?.citys
        val provinces = filterInfo?.provinces

        val cities = citys?.map { FilterProductCityContent.city(it) }
        if (cities?.isNotEmpty() == true) {
            list.add(FilterProductTitleInfo("城市"))
            list.addAll(cities)
        }

        val provinceContents = provinces?.map { FilterProductCityContent.province(it) }
        if (provinceContents?.isNotEmpty() == true) {
            list.add(FilterProductTitleInfo("省份"))
            list.addAll(provinceContents)
        }

        return list
    }

    override fun search(param: ReqSearchShopParamInfo?, showProgress: Boolean) {
        val p = if (param == null) ReqSearchShopParamInfo() else param
        // Location and keyword come from the presenter fields, overriding whatever the caller set
        // on the param.
        p.currentPage = 1
        p.keyword = keyword
        p.currentLon = lon
        p.currentLat = lat
        p.currentLocation = city

        paramInfo = p

        // Cancels a pending next-page request so its page is not appended to the new results.
        disposable?.takeUnless { it.isDisposed }?.dispose()

        val callback = ApiRequest<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>>()
        // Loading and error UI follow showProgress.
        callback.showLoading = showProgress
        callback.showError = showProgress
        callback.callback = object : RxPresenter.SuccessCallback2<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>> {
            override fun onSuccess(data: RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>?) {
                handleResult(data)
            }

            private fun handleResult(info: RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>?) {
                // After page 1 arrives currentPage becomes 2, which is the page searchNext asks
                // for next.
                paramInfo?.run { currentPage++ }
                if (searchInfo == null) {
                    searchInfo = info
                }
                view?.showSearchResult(info?.result)
            }
        }
        callback.errorCallback = object : RxPresenter.ErrorCallback {
            override fun onError(errorCode: String?) {
                view?.showSearchError()
            }
        }
        super.execute(hobayApi.searchShops(p), callback)
    }


    /**
     * Without a prior search there is no request to page, so loading just ends.
     */
    override fun searchNext() {
        val p = paramInfo
        if (p == null) {
            view?.finishLoading()
            return
        }

        val callback = ApiRequest<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>>()
        callback.showLoading = false
        callback.showError = false
        callback.callback = object : RxPresenter.SuccessCallback2<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>> {
            override fun onSuccess(data: RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>?) {
                handleNextResult(data)
            }

            private fun handleNextResult(info: RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>?) {
                // Advances only on success, so a failed page is requested again on the next call.
                paramInfo?.run { currentPage++ }
                view?.showNextResult(info?.result)
            }

        }
        callback.errorCallback = object : RxPresenter.ErrorCallback {
            override fun onError(errorCode: String?) {
                view?.finishLoading()
            }
        }

        val source = hobayApi.searchShops(p)
        // Recorded before execute so the rxSchedulers override can recognize this source by its
        // hash.
        nextHash = source.hashCode()
        super.execute(source, callback)
    }

    /**
     * Holds -1 until the first searchNext.
     */
    private var nextHash = -1

    // The next-page request keeps its disposable so a new search can cancel it
    override fun <D> rxSchedulers(flowable: Flowable<D>?, onNext: Consumer<D>?, onError: Consumer<Throwable>?) {
        if (flowable == null) return super.rxSchedulers(flowable, onNext, onError)
        val hashCode = flowable.hashCode()
        // A match means this is the next-page source; its subscription is kept in disposable as
        // well as in the shared set.
        if (nextHash == hashCode) {
            disposable = flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError ?: ErrorLogger)
            addDisposable(disposable)
        } else {
            super.rxSchedulers(flowable, onNext, onError)
        }
    }


    /**
     * Fallback error handler that prints the stack trace when no onError is given.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }

    }
}
