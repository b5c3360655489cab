/*
 * Loads pages of new products, sending the latest location fix and a saved city name.
 * startLocation registers a listener with the shared LocationManager and asks for location
 * permissions. Location updates every 5000 ms start only when a permission result is granted. Each
 * successful fix reloads page 1. Results and failures go to the view with isMore = currentPage >
 * 1, and detachView unregisters the listener.
 */
package com.zalletia.hobay.function.home.newproduct

import android.Manifest
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.LocationManager
import com.zalletia.hobay.utils.MyLocationListener
import com.zalletia.hobay.utils.SpHelper
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

class NewProductPresenter(v: NewProductContract.IView) : RxPresenter<NewProductContract.IView>(v), AMapLocationListener, NewProductContract.Presenter {

    /**
     * This is read once at construction from the saved "last_gps_city" value, or null if none is
     * stored. Nothing here changes it afterwards.
     */
    private var selectCity: String? = SpHelper.getInstance().getString("last_gps_city", null)
    /**
     * This stays null until the first successful fix, so loads made before then send null latitude
     * and longitude.
     */
    private var location: AMapLocation? = null

    /**
     * The listener is lazy, so only one wrapper is created. The same instance is then passed to
     * both addListener and removeListener.
     */
    private val locationListener: MyLocationListener by lazy {
        MyLocationListener(this)
    }

    override fun load(currentPage: Int) {
        val api = getApi()
        // The page size of 10 here must match the divisor in NewProductFrag's load-more page
        // calculation.
        request(api.getMoreNewProducts(10, currentPage, location?.latitude, location?.longitude, selectCity),
                object : RxPresenter.SuccessCallback2<RspSearchInfo<NewProductResp>> {
                    override fun onSuccess(data: RspSearchInfo<NewProductResp>) {
                        showInfo(data as RspSearchInfo<NewProductResp>)
                    }

                    private fun showInfo(info: RspSearchInfo<NewProductResp>) {
                        mView.setData(info, currentPage > 1)
                    }
                },
                object : RxPresenter.ErrorCallback {
                    override fun onError(message: String?) {
                        mView.error(currentPage > 1)
                    }
                },
                true)
    }

    override fun startLocation() {
        LocationManager.getInstance().addListener(locationListener)
        mView.getPermissionHelper().request(PermissionGrantedHandler.instance, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Only fixes with errorCode 0 are kept. Each one reloads page 1, which refreshes the list
        // from the top.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            location = aMapLocation
            load(1)
        }
    }

    /**
     * The handler accepts any T but casts it to Permission, so a value of another type would throw
     * ClassCastException. A single shared instance serves every request.
     */
    class PermissionGrantedHandler<T> : Consumer<T> {

        override fun accept(t: T) {
            handlePermission(t as Permission)
        }

        private fun handlePermission(result: Permission) {

            result.run {
                if (granted) {
                    LocationManager.getInstance().startLocation(5000L)
                }
            }
        }

        companion object {
            val instance = PermissionGrantedHandler<Any>()
        }
    }

    override fun detachView() {
        // The listener is removed before the base detach, so later location callbacks no longer
        // reach this presenter or its view.
        LocationManager.getInstance().removeListener(locationListener)
        super.detachView()
    }


}
