/*
 * Loads the data for a home screen by starting many separate requests: REST calls go through
 * noProgress or homeExecute, and GraphQL calls go through executeGraphQl. Each callback writes its
 * piece into one shared Home2Bean. After every REST reply (success or error) and every GraphQL
 * success, the whole bean is handed to the view again, so the screen fills in as replies land. The
 * selected city is read from SpHelper at construction and, with the last location fix, scopes the
 * product queries. A location fix that differs from the stored city can prompt the user to switch,
 * which stores the city and reloads the city-scoped products.
 */
package com.zalletia.hobay.function.main.home2

import android.Manifest
import android.text.TextUtils
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.productdetail.GrapqlProduct
import com.zalletia.hobay.data.response.productdetail.SearchGrapql
import com.zalletia.hobay.data.response.productdetail.SwapProduct
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.flutter.FlutterLocationBridge
import com.zalletia.hobay.utils.LocationManager
import com.zalletia.hobay.utils.MyLocationListener
import com.zalletia.hobay.utils.SpHelper
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

class Home2Presenter(v: Home2Contract.IView) : RxPresenterKT<Home2Contract.IView>(v), AMapLocationListener, Home2Contract.Presenter {

    override fun getHomeProduct(currentPage: Int) {
    }

    /**
     * Stays null until the first location callback, so earlier getNewProduct calls send null
     * latitude and longitude.
     */
    private var mapLocation: AMapLocation? = null
    /**
     * Blocks a second next-page recommend request while one is in flight; it is cleared on both
     * success and error so paging can resume.
     */
    private var loading = false

    /**
     * Persisted under "last_gps_city" by saveCity; null on first run, which makes the first
     * successful fix store its city without asking.
     */
    private var selectCity: String? = SpHelper.getInstance().getString("last_gps_city", null)

    /**
     * One instance is mutated in place for the presenter's lifetime and resent whole on each
     * update, so every field keeps its last loaded value until overwritten.
     */
    private val bean = Home2Bean()
    /**
     * One-based page of the swap query; swap advances it after each success and wraps it back to 1
     * past the last page.
     */
    private var swapPage = 1

    /**
     * Each call only starts its request and the results arrive through callbacks, so no load waits
     * on another; searchProduct(true) restarts the recommend list at page 1.
     */
    override fun netData() {
        super.prepare()
        swap()
        queryMarket()
        loadBanner()
        loadPic()
        getNewProduct()
        homeImageList()
        auctionBanner()
        loadServiceTag()
        loadNotice()
        loadAct()
        loadDelegation()
        getProduct()
        cash()
        searchProduct(true)
    }

    override fun queryCartCount() {
        homeExecute(secondApiService.getCartCount()) {
            mView.cartCountSuccess(it)
        }
    }


    override fun act() {
        homeExecute(secondApiService.getActiveDialog()) {
            mView.actSuccess(it)
        }
    }

    override fun icon() {
        homeExecute(secondApiService.getActiveIcon()) {
            mView.iconSuccess(it)
        }
    }

    /**
     * Unlike noProgress, this hides loading and error UI and passes the result straight to the
     * caller's lambda without pushing the bean to the view.
     */
    private fun <TYPE> homeExecute(observable: Flowable<BaseBean<TYPE>>, success: (TYPE?) -> Unit) {
        val request = ApiRequest<TYPE>()
        request.showLoading = false
        request.showError = false
        request.successCallback = BasePresenter.SuccessCallback2<TYPE> { success(it) }
        super.execute(observable, request)
    }


    private fun loadPic() {
        noProgress(secondApiService.queryHomePictures()) {
            bean.homePic = it
        }
    }

    /**
     * 获取商家
     */
    private fun queryMarket() {
        // When the flag is off no request is made and bean.supermarket is left as it was.
        if (Environmental.getBean2().marketEnabled) {
            noProgress(secondApiService.queryHomePageStorage()) {
                bean.supermarket = it
            }
        }
    }

    private fun loadBanner() {
        noProgress(apiService.indexBanners) {
            bean.bannerList = it
        }
    }

    fun getNewProduct() {
        // Sends the current city plus coordinates, so it is re-run from onLocationChanged and
        // saveCity once either changes.
        noProgress(apiService.getNewProducts(mapLocation?.latitude, mapLocation?.longitude, selectCity)) {
            bean.newProducts = it
        }
    }

    /**
     * Three independent city-scoped requests; each keeps only the result list of its response and
     * redraws when it returns.
     */
    private fun getProduct() {
        noProgress(apiService.getProductRecommendIndex(selectCity)) {
            bean.entityList = it?.result
        }
        noProgress(apiService.getCardVoucherRecommendIndex(selectCity)) {
            bean.circleList = it?.result
        }
        noProgress(apiService.getServiceRecommendIndex(selectCity)) {
            bean.serviceProducts = it?.result
        }
    }

    private fun companyWant() {
        noProgress(apiService.getHomeDemands()) {
            bean.companyWants = it
        }
    }

    private fun homeImageList() {
        noProgress(apiService.homeImages) {
            bean.customizes = it
        }
    }

    private fun auctionBanner() {
        noProgress(apiService.queryAuctionRecommends()) {
            bean.auctionBanner = it
        }
    }


    private fun loadServiceTag() {
        noProgress(apiService.tags) {
            bean.serviceList = it
        }
    }

    private fun loadNotice() {
        noProgress(apiService.homeBroadcasts) {
            bean.noticeList = it
        }

    }

    private fun loadAct() {
        noProgress(apiService.homePromotion) {
            bean.actInfo = it
        }
    }

    private fun loadDelegation() {
        noProgress(apiService.barterGroups) {
            bean.delegation = it
        }
    }

    fun cash() {
        if (Environmental.getBean2().cashEnabled) {
            val observable: Flowable<GrapqlProduct> = graphQlService
                .query(
                    mapOf("query" to "query{ getCashProduct{ id title price productType productImages{ imageUrl } }}")
                )
            // Success stores the cash products and redraws; the false argument is passed to
            // ApiRequest as given.
            val request = ApiRequest<GrapqlProduct>(BasePresenter.SuccessCallback2<GrapqlProduct> {
                bean.cashProducts = it?.getCashProduct
                checkLoadCount()
            }, false)
            super.executeGraphQl(observable, request)
        }
    }

    fun setSwapPage(page: Int) {
        swapPage = page
    }

    fun getSwapPage(): Int = swapPage


    /**
     * 优品换
     */
    fun swap() {
        if (!Environmental.getBean2().swapEnabled) {
            return
        }
        // Asks for three items of the current swapPage, so repeated calls walk through the pages.
        val str = "query{ " +
                "queryAppSwapHot(page: $swapPage, pageSize: 3){" +
                "totalPage recordList{ skuId countOffer productStock{ id price stockProduct{ id title } productStockImage{ imageUrl } } }" +
                " }}"
        val observable: Flowable<SwapProduct> = graphQlService
            .queryAppSwapHot(mapOf("query" to str))
        val request = ApiRequest<SwapProduct>(BasePresenter.SuccessCallback2<SwapProduct> {
            val queryAppSwapHot = it?.queryAppSwapHot
            bean.swapList = queryAppSwapHot?.recordList
            // Example: with totalPage 4, a reply for page 4 moves swapPage to 5, which exceeds 4
            // and resets it to 1; a reply with no totalPage compares against 0, so the page always
            // resets to 1.
            setSwapPage(getSwapPage() + 1)
            if (getSwapPage() > queryAppSwapHot?.totalPage ?: 0) {
                setSwapPage(1)
            }
            checkLoadCount()
        }, false)
        super.executeGraphQl(observable, request)
    }

    fun searchProduct(refresh: Boolean) {
        if (Environmental.getBean2().recommendEnabled) {
            Logger.d("searchProduct  $refresh")
            // Refresh always asks for page 1; otherwise the next page is derived from the loaded
            // count at 20 per page. For example, 40 items give 40/20+1 = 3. Fewer than 20 items
            // give 1, so no request is made, which also covers an empty or null list.
            val page: Int = if (refresh) {
                bean.recommendProducts?.clear()
                1
            } else {
                val size = (bean.recommendProducts?.size ?: 0) / 20 + 1
                if (loading || bean.noMoreRecommend || size == 1) {
                    return
                }
                size
            }
            Logger.d("searchProduct   query  page: $page")
            // Set before the request so a second scroll-triggered call returns early until this
            // one finishes.
            loading = true
            val observable: Flowable<SearchGrapql> = graphQlService
                .queryRecommendProduct(
                    mapOf("query" to getGrap(page, 20))
                )
            val request = ApiRequest<SearchGrapql>(BasePresenter.SuccessCallback2<SearchGrapql> {
                loading = false
                val queryRecommendProduct = it?.queryRecommendProduct
                val list = queryRecommendProduct?.recordList
                val totalPage = queryRecommendProduct?.totalPage ?: 1
                // A reply without paging data counts as totalPage 1, so the list is then treated
                // as complete.
                bean.noMoreRecommend = page >= totalPage
                // Page 1 replaces the list outright; later pages append, and nothing is appended
                // if either the new page or the stored list is null.
                if (page == 1) {
                    bean.recommendProducts = list
                } else {
                    list?.let { bean.recommendProducts?.addAll(it) }
                }
                checkLoadCount()
            }, false)
            // Only clears the flag so a later call can retry the same page; the view is not
            // redrawn on failure.
            request.errorCallback = object : BasePresenter.ErrorCallback {
                override fun onError(it: String?) {
                    loading = false
                }
            }
            super.executeGraphQl(observable, request)
        }
    }

    /**
     * Builds the recommend query for the given page and page size; searchProduct always passes 20,
     * matching its page arithmetic.
     */
    private fun getGrap(page: Int, pageSize: Int): String =
        "\n        query{\n            queryRecommendProduct(page: $page, pageSize: $pageSize){\n                pageNum\n                numPerPage\n                totalPage\n                totalCount\n                recordList{\n                   mainStorageId discount discountType salePrice productType title imageUrl id price\n                    }\n                }\n              }\n    "



    /**
     * Both outcomes redraw, so a failed section still lets the view render whatever the bean
     * already holds.
     */
    private fun <TYPE> noProgress(observable: Flowable<BaseBean<TYPE>>, success: (TYPE?) -> Unit) {
        super.execute(observable, BasePresenter.SuccessCallback2<TYPE> {
            success(it)
            checkLoadCount()
        }, object : BasePresenter.ErrorCallback {
            override fun onError(it: String?) {
                checkLoadCount()
            }
        })
    }

    /**
     * Sends the whole shared bean to the view on every call, whichever request just finished.
     */
    private fun checkLoadCount() {
        mView.setData(bean)
    }

    override fun startLocation() {
        // The listener is registered before permission is asked, so it stays attached after a
        // denial until a callback or detachView removes it.
        LocationManager.getInstance().addListener(locationListener)
        mView.getHostActivity()
            .requestPermission(Consumer<Permission> {
                if (it.granted) {
                    LocationManager.getInstance().startLocation(5000L)
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Detaching on the first callback makes each startLocation call handle a single result.
        LocationManager.getInstance().removeListener(locationListener)
        mapLocation = aMapLocation
        // The bridge receives the location even when it is null or carries an error code.
        FlutterLocationBridge.resultSuccess(mapLocation)
        if (aMapLocation != null) {
            // AMap reports a successful fix with error code 0; failed fixes change nothing here.
            if (aMapLocation.errorCode == 0) {
                val city = aMapLocation.city
                getNewProduct()
                if (!TextUtils.isEmpty(city)) {
                    if (TextUtils.isEmpty(selectCity)) {
                        //说明是首次，直接缓存城市名
                        saveCity(city)
                    } else {
                        // 判断是否是同一个城市
                        if (!city.contains(selectCity!!)) {
                            //提示切换到当前城市
                            SelectDialog(mView.getHostActivity())
                                .setDialogTitle("定位到您当前在$city，是否切换位置？")
                                .setLeftText(mView.getHostActivity().getString(R.string.cancel))
                                .setRightText(mView.getHostActivity().getString(R.string.confirm))
                                .setRightClickListener(View.OnClickListener {
                                    saveCity(city)
                                })
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing for the city already selected; otherwise it notifies the view, persists the
     * city, records it in history and reloads the city-scoped products.
     */
    fun saveCity(cityName: String) {
        if (TextUtils.equals(selectCity, cityName)) {
            return
        }
        mView.changeCity(cityName)
        selectCity = cityName
        SpHelper.getInstance().put("last_gps_city", cityName)
        // 历史记录
        var saveCity = SpHelper.getInstance().get("historyRecordCity")
        var historyStr = cityName
        if (!TextUtils.isEmpty(saveCity)) {
            // History is a comma-joined string: with "A,B" stored, saving C gives "A,B,C", while
            // saving B leaves it unchanged.
            historyStr = if (!saveCity!!.contains(cityName)) "$saveCity,$cityName" else saveCity
        }
        // The nationwide choice still becomes the selected city but is never written to history.
        if (!TextUtils.equals(cityName, "全国")) {
            SpHelper.getInstance().put("historyRecordCity", historyStr)
        }
        getProduct()
        getNewProduct()
    }

    fun getCityName(): String? = selectCity

    /**
     * Removes the location listener before the base detach so no later fix reaches this presenter.
     */
    override fun detachView() {
        LocationManager.getInstance().removeListener(locationListener)
        super.detachView()
    }

    /**
     * Lazy, so the first access creates it; detachView creates one even if startLocation was never
     * called, and removing that unregistered listener is harmless.
     */
    private val locationListener: MyLocationListener by lazy { MyLocationListener(this) }

}
