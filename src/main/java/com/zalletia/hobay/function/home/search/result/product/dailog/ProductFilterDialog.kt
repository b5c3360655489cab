/*
 * A right-hand filter panel for product search results. It shows a three-column grid of filter
 * entries through ProductFilterAdapter and asks GpsManager for a location fix when the dialog is
 * created and again each time setData loads new entries. onLocationChanged passes the detected
 * city and coordinates to the adapter, or reports a failure. The finish button collects the
 * adapter's category, price range and location choices into searchParam and hands them to
 * onFinish, unless nothing differs from the last applied values. onDestroy stops location updates
 * for the shared listener.
 */
package com.zalletia.hobay.function.home.search.result.product.dailog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo
import com.zalletia.hobay.function.home.search.result.product.dailog.adapter.ProductFilterAdapter
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.GpsManager
import com.zalletia.hobay.utils.MyLocationListener

class ProductFilterDialog constructor(context: Context, val act: BaseActivity) : Dialog(context, R.style.filter_dialog), AMapLocationListener {

    var onFinish: ((ReqSearchProductParamInfo) -> Unit)? = null
    var searchParam = ReqSearchProductParamInfo()
    private var localRecycler: RecyclerView? = null

    /**
     * These keep the last applied current-location and address values separately, because
     * searchParam.city stores only one of them (city ?: currentLocation), so the finish comparison
     * needs both.
     */
    private var tempCurrentLocation: String? = null
    private var tempCity: String? = null

    private val locationListener by lazy {
        MyLocationListener(this)
    }

    private val adapter by lazy {
        ProductFilterAdapter(null).apply {
            // With GPS enabled a fix is requested straight away; otherwise GPS is requested
            // through the activity, and both paths use the same listener.
            setOnAddressClickListener { pos, info, view ->
                if (GpsManager.getInstance().isGpsEnabled) {
                    GpsManager.getInstance().requestLocation(locationListener)
                    return@setOnAddressClickListener
                }
                GpsManager.getInstance().requestGps(locationListener, act)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to come before setContentView, so the window setup runs ahead
        // of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes

            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // Adding 0.5 before truncating rounds to the nearest pixel: a 1081 px wide screen
            // gives 918.85 + 0.5 = 919.35, so 919.
            lp.width = (DensityUtils.getDisplayMetrics().widthPixels * 0.85 + 0.5).toInt()
            lp.gravity = Gravity.END
            attributes = lp
        }
        setContentView(R.layout.dialog_filter_product)

        arrayOf<Button>(findViewById<Button>(R.id.btn_reset), findViewById<Button>(R.id.btn_finish)).forEach {
            it.setOnClickListener(onClick)
        }

        initRecycler()
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // post queues the request on the view's message queue, so it runs after onCreate has
        // returned.
        findViewById<RecyclerView>(R.id.recycler).post { GpsManager.getInstance().requestLocation(locationListener, act) }

        this.localRecycler = findViewById(R.id.recycler)
    }


    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.recycler)!!.run {
            layoutManager = object : GridLayoutManager(this@ProductFilterDialog.context, 3) {
                // Returning false stops the grid from scrolling by itself when a child asks to be
                // brought on screen, for example after gaining focus.
                override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
                    return false
                }
            }
        }

        findViewById<RecyclerView>(R.id.recycler)!!.run {
            adapter = this@ProductFilterDialog.adapter
        }

    }

    private val onClick = View.OnClickListener {
        when (it.id) {
            R.id.btn_reset -> adapter.reset()
            R.id.btn_finish -> {
                val category3 = adapter.selectedCategoryName
                val minP = adapter.minPrice
                val maxP = adapter.maxPrice
                var currentLocation: String? = null
                var city: String? = null
                var province: String? = null
                // An entry of type 1 supplies currentLocation and type 2 supplies province; an
                // unselected entry leaves the value null.
                adapter.selectedCity?.run {
                    // type 1: current location, type 2: province
                    if (type == 1) {
                        currentLocation = if (isSelected) content else null
                    } else if (type == 2) {
                        province = if (isSelected) content else null
                    }
                }
                adapter.selectedAddress.run {
                    city = this?.locationStrData
                }

                // When every value matches the last applied search, the dialog closes without
                // calling onFinish, so no repeat search is triggered.
                if (category3 == searchParam.category3Name &&
                        minP == searchParam.minPrice && maxP == searchParam.maxPrice
                        && TextUtils.equals(currentLocation, tempCurrentLocation)
                        && TextUtils.equals(province, searchParam.province)
                        && TextUtils.equals(city, tempCity)) {
                    dismiss()
                    return@OnClickListener
                }


                searchParam.category3Name = category3
                searchParam.minPrice = minP
                searchParam.maxPrice = maxP
                // The chosen address wins over the current location: address "A" with current
                // location "B" gives city "A".
                searchParam.city = city ?: currentLocation
                searchParam.province = province
                tempCurrentLocation = currentLocation
                tempCity = city
                onFinish?.invoke(searchParam)
                dismiss()
            }
        }
    }

    fun setData(list: MutableList<MultiItemEntity>): ProductFilterDialog {
        // A fresh searchParam means the next finish is compared against empty values, so the first
        // selection after new data is always applied.
        searchParam = ReqSearchProductParamInfo()
        adapter.setNewData(list)
        // localRecycler is set only in onCreate, so before the dialog is first created this call
        // is skipped and onCreate's own request covers it.
        localRecycler?.post { GpsManager.getInstance().requestLocation(locationListener, act) }
        return this
    }


    fun onDestroy() {
        GpsManager.getInstance().stopLocation(locationListener)
    }


    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Only error code 0 with a non-empty city counts as success; a null location or any other
        // code calls onLocationFailed.
        if (aMapLocation != null && aMapLocation.errorCode == 0 && !TextUtils.isEmpty(aMapLocation.city)) {
            val city = aMapLocation.city
            adapter.setLocation(city, aMapLocation.getLatitude(), aMapLocation.getLongitude())
        } else {
            adapter.onLocationFailed()
        }
    }
}
