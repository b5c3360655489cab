/*
 * Shows a right-side filter panel for shop search results, with a grid of options under a location
 * header, and turns the choices into a ReqSearchShopParamInfo. The adapter's header holder keeps
 * the selection state. On finish the dialog reads that state and compares it with the last applied
 * values. Only when something differs does it update searchParam and call onFinish. A location
 * lookup runs after the content is laid out and again after each setDate, and results come back
 * through onLocationChanged to the header.
 */
package com.zalletia.hobay.function.home.search.result.shop.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo
import com.zalletia.hobay.function.home.search.result.shop.dialog.adapter.ShopFilterAdapter
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.GpsManager
import com.zalletia.hobay.utils.MyLocationListener

class ShopFilterDialog(context: Context, val act: BaseActivity) : Dialog(context, R.style.filter_dialog), AMapLocationListener {

    /**
     * Lazy so that one instance goes to every GpsManager call, letting onDestroy stop the same
     * listener that locate started.
     */
    private val locationListener by lazy { MyLocationListener(this) }

    /**
     * Created on first use in initRecycler during onCreate, so it takes whatever listDate holds
     * then and looks up the recycler, which only exists after setContentView.
     */
    private val adapter: ShopFilterAdapter by lazy {
        ShopFilterAdapter(listDate, findViewById<RecyclerView>(R.id.recycler)).apply {
            setOnLocationRequest {
                headHolder.showLocating()
                val gpsManager = GpsManager.getInstance()
                // locate right away when GPS is on, otherwise go through the activity first
                if (gpsManager.isGpsEnabled) gpsManager.startLocation(locationListener)
                else gpsManager.requestLocation(locationListener, act)
            }
        }
    }
    private val onClick = View.OnClickListener {
        when (it.id) {
            R.id.btn_reset -> adapter.headHolder.reset()
            R.id.btn_finish -> {
                val headHolder = adapter.headHolder
                val certify = headHolder.getAuthType()
                val filterType = headHolder.getFilterType()
                var currentLocation: String? = null
                var province: String? = null
                val locationCity = headHolder.getSelectedCity()
                // Type 1 means the current location and type 2 a province, and each counts only
                // while selected.
                if (locationCity != null) {
                    when (locationCity.type) {
                        1 ->
                            if (locationCity.isSelected) {
                                currentLocation = locationCity.content
                            }
                        2 ->
                            if (locationCity.isSelected) {
                                province = locationCity.content
                            }
                    }
                }
                val city = headHolder.getLocationCity()
                // Unchanged choices dismiss without calling onFinish, so reopening and tapping
                // finish with nothing changed leaves the search as it was.
                if (certify == searchParam.certifyType
                        && filterType == searchParam.searchType
                        && TextUtils.equals(currentLocation, tempCurrentLocation)
                        && TextUtils.equals(province, searchParam.province)
                        && TextUtils.equals(city, tempCity)) dismiss()
                else {
                    searchParam.certifyType = certify
                    searchParam.searchType = filterType
                    // A picked city wins over the current location, so a null city with current
                    // location "X" gives city "X".
                    searchParam.city = city ?: currentLocation
                    searchParam.province = province
                    tempCurrentLocation = currentLocation
                    tempCity = city
                    onFinish?.invoke(searchParam)
                    dismiss()
                }
            }
        }
    }
    /**
     * These hold the last applied current location and city separately, because searchParam.city
     * merges them and cannot be compared field by field.
     */
    private var tempCurrentLocation: String? = null
    private var tempCity: String? = null

    var searchParam: ReqSearchShopParamInfo = ReqSearchShopParamInfo()

    private var listDate: MutableList<MultiItemEntity>? = null
    private var localRecycler: RecyclerView? = null

    var onFinish: ((ReqSearchShopParamInfo) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        if (null != window) {
            window.decorView.setPadding(0, 0, 0, 0)
            val attr = window.attributes
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The panel is 85% of the screen width, rounded, so 1080 px gives 918.5 and then 918.
            attr.width = (DensityUtils.getDisplayMetrics().widthPixels * 0.85 + 0.5).toInt()
            attr.gravity = Gravity.END
            window.attributes = attr
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setContentView(R.layout.dialog_filter_product)

        for (button in arrayOf(
                findViewById<Button>(R.id.btn_reset),
                findViewById<Button>(R.id.btn_finish)
        )) {
            button.setOnClickListener(onClick)
        }

        initRecycler()
        // Posting defers the lookup until the recycler has been attached and laid out.
        findViewById<RecyclerView>(R.id.recycler).post {
            GpsManager.getInstance().locate(locationListener, act)
        }
        // A non-null value tells setDate that onCreate has already run.
        localRecycler = findViewById<RecyclerView>(R.id.recycler)
    }

    private fun initRecycler() {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // The layout uses three columns. Returning false stops the list from scrolling itself when
        // a child asks to be brought on screen, for example on focus.
        recycler.layoutManager = object : GridLayoutManager(context, 3) {
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
                return false
            }
        }
        recycler.adapter = adapter
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Success needs a non-null result, errorCode 0 and a non-empty city, and anything else
        // shows the failed state.
        if (aMapLocation != null && aMapLocation.errorCode == 0 && !TextUtils.isEmpty(aMapLocation.city)) {
            adapter.headHolder.showLocationResult(aMapLocation.city, aMapLocation.latitude, aMapLocation.longitude)
        } else adapter.headHolder.showLocationFail()
    }

    /**
     * Replaces the entries and starts a fresh, empty searchParam, and returns this so calls can be
     * chained.
     */
    fun setDate(date: MutableList<MultiItemEntity>?): ShopFilterDialog {
        this.listDate = date
        this.searchParam = ReqSearchShopParamInfo()
        // Before onCreate only listDate is stored, and the lazy adapter picks it up later.
        if (localRecycler != null) adapter.setNewData(date)
        localRecycler?.post {
            GpsManager.getInstance().locate(locationListener, act)
        }
        return this
    }

    /**
     * Dialog has no callback by this name, so the owner has to call it to stop location updates.
     */
    fun onDestroy() {
        GpsManager.getInstance().stopLocation(locationListener)
    }
}
