/*
 * Loads products for the fixed list of ids given at construction, optionally sending the device
 * position along. startLocation registers a lazily created listener that wraps this presenter.
 * Each location callback then issues a request with that fix's coordinates, and detachView stops
 * the updates. A successful response is stored in data and handed to the view.
 */
package com.zalletia.hobay.function.home.voucherlist

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.vouchercenter.VoucherUseReq
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.utils.LocationManager
import com.zalletia.hobay.utils.MyLocationListener

class VoucherUsePresenter(val ids: List<Long>) : BasePresenter<VoucherUseContract.View2>(), AMapLocationListener, VoucherUseContract.Presenter {
    var data: List<VoucherUseResp>? = null
    private val location by lazy {
        MyLocationListener(this)
    }
    /**
     * Every location update sends a new request with isDialog at its default of true. A null
     * location sends null coordinates.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        getProductsByIds(aMapLocation?.latitude, aMapLocation?.longitude)
    }

    fun startLocation(baseActivity: BaseActivity) {
        LocationManager.getInstance().startLocation(location, baseActivity)
    }

    override fun detachView() {
        super.detachView()
        // This unregisters the listener that startLocation passed to LocationManager, so later
        // fixes stop triggering requests.
        LocationManager.getInstance().stopLocation(location)
    }

    override fun getProductsByIds(lat: Double?, lon: Double?, isDialog: Boolean) {

        var req = VoucherUseReq()
        req.ids = ids
        req.lat = lat
        req.lon = lon
        subscribe(hobayApi.getProductsByIds(req), object : SuccessCallback2<List<VoucherUseResp>> {
            override fun onSuccess(data: List<VoucherUseResp>?) {
                // The latest list is kept here so it can be read after the view has been updated.
                this@VoucherUsePresenter.data = data
                view.showProducts(data)
            }
        }, isDialog)
    }

}
