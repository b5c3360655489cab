/*
 * Inflates a filter header view and keeps the selection state of its controls. One click listener
 * serves nine text views and sends each tap on by view id. Two groups of views (auth and filter)
 * each allow at most one selected view. The bound tag and the location result are never selected
 * together. The caller reports location progress through showLocating, showLocationFail and
 * showLocationResult. The location result can only be selected after a successful result. The
 * getters return values only for views that are currently selected, and reset clears every
 * selection.
 */
package com.zalletia.hobay.function.home.search.result.shop.dialog.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.item_shop_filter_header.view.*

class ShopFilterHeadHolder(parent: ViewGroup) {
    // Inflated without attaching to parent, so the caller is responsible for adding itemView to a
    // hierarchy.
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_filter_header, parent, false)

    // Holds the view last chosen in its group; it can still point at a view that is no longer
    // selected after a toggle-off or reset, which is why the getters also check isSelected.
    private var lastAuth: View? = null
    private var lastFilter: View? = null

    // The tag given to bindSelectedTag; updateSelected copies the tag view's selected state into
    // it.
    private var selectedTag: FilterProductCityContent? = null

    // 1 locating, 2 failed, 3 located
    private var locationStatus = 1
    private var locationCity: String? = null
    private var lat: Double? = null
    private var lon: Double? = null

    // Setting this also sets the address view's end drawable; 0 gives drawable id 0, which shows
    // no arrow.
    var arrowType: Int = 0 // 0 none, 1 DOWN, 2 UP
        set(value) {
            field = value
            itemView.tv_shop_address.setCompoundDrawablesWithIntrinsicBounds(0, 0, getArrowIcon(field), 0)
        }
    var onSelectedTagClick: ((Boolean) -> Unit)? = null

    var onLocation: (() -> Unit)? = null

    private val onClick = View.OnClickListener { view ->
        when (view.id) {
            R.id.tv_personal_auth -> toggleAuth(view)

            R.id.tv_company_auth -> toggleAuth(view)

            R.id.tv_other_auth -> toggleAuth(view)

            R.id.tv_shop_filter -> toggleFilter(view)

            R.id.tv_company_filter -> toggleFilter(view)

            // Each tap swaps 1 and 2 and reports the new value through onToggle; when arrowType is
            // 0, the tap does nothing.
            R.id.tv_shop_address -> {
                when (arrowType) {
                    1 -> {
                        arrowType = 2
                        onToggle?.invoke(arrowType)
                    }
                    2 -> {
                        arrowType = 1
                        onToggle?.invoke(arrowType)
                    }
                }
            }

            R.id.tv_selected -> {
                updateSelected(!view.isSelected)
            }

            R.id.tv_location -> {
                onLocation?.invoke()
            }

            R.id.tv_location_result -> {
                // Deselecting is allowed whatever the location status is; only selecting needs
                // status 3.
                if (view.isSelected) {
                    view.isSelected = false
                    return@OnClickListener
                }

                when (locationStatus) {
                    1 -> {
                        ToastUtils.show("定位中, 请稍后重试")
                    }
                    2 -> {
                        ToastUtils.show("定位失败, 请稍后重试")
                    }
                    3 -> {
                        view.isSelected = !view.isSelected
                        // Passing false clears the tag selection, so choosing the location result
                        // unselects the tag.
                        updateSelected(false)
                    }
                }
            }
        }
    }

    // The click lambda reads this property when a click happens, not when it is built, so
    // declaring it below onClick is fine.
    var onToggle: ((Int) -> Unit)? = null

    init {
        val views = arrayOf<TextView>(
                itemView.tv_personal_auth,
                itemView.tv_company_auth,
                itemView.tv_other_auth,
                itemView.tv_shop_filter,
                itemView.tv_company_filter,
                itemView.tv_shop_address,
                itemView.tv_selected,
                itemView.tv_location_result,
                itemView.tv_location
        )

        for (view in views) {
            view.setOnClickListener(onClick)
        }

        // Starts in the "locating" state, so the location result cannot be selected until
        // showLocationResult is called.
        locationStatus = 1
    }

    private fun getArrowIcon(type: Int): Int {
        return when (type) {
            1 -> R.drawable.ic_arrow_down
            2 -> R.drawable.ic_arrow_up
            else -> 0
        }
    }

    // For example, if the location result is selected and this is called with true, the tag
    // becomes selected and the location result is cleared. The tag data's flag is then synced, and
    // onSelectedTagClick gets true.
    private fun updateSelected(isSelected: Boolean) {
        itemView.tv_selected.isSelected = isSelected
        if (itemView.tv_selected.isSelected && itemView.tv_location_result.isSelected) {
            itemView.tv_location_result.isSelected = false
        }
        selectedTag?.isSelected = itemView.tv_selected.isSelected
        onSelectedTagClick?.invoke(itemView.tv_selected.isSelected)
    }

    // Works like a radio group that can also be cleared. If the shop filter is selected and the
    // company filter is tapped, the shop filter is cleared and the company filter is selected, so
    // getFilterType then returns 1.
    private fun toggleFilter(v: View) {
        if (v.isSelected) {
            v.isSelected = false
            lastFilter = null
        } else {
            lastFilter?.isSelected = false
            lastFilter = v
            lastFilter?.isSelected = true
        }
    }

    private fun toggleAuth(v: View) {
        if (v.isSelected) {
            v.isSelected = false
            lastAuth = null
        } else {
            lastAuth?.isSelected = false
            lastAuth = v
            lastAuth?.isSelected = true
        }
    }

    // Null or empty content hides the tag view and returns early, leaving its previous selected
    // flag as it was. This path never calls onSelectedTagClick.
    fun bindSelectedTag(tag: FilterProductCityContent?, isSelected: Boolean) {
        selectedTag = tag
        if (TextUtils.isEmpty(tag?.content)) {
            itemView.tv_selected?.visibility = View.GONE
            return
        } else {
            if (itemView.tv_selected.visibility != View.VISIBLE) {
                itemView.tv_selected.visibility = View.VISIBLE
            }
            itemView.tv_selected.isSelected = isSelected
            itemView.tv_selected.text = tag?.content ?: ""

            // Keeps the tag and the location result from both being selected.
            if (isSelected) {
                if (itemView.tv_location_result.isSelected) {
                    itemView.tv_location_result.isSelected = false
                }
            }
        }
    }

    fun showLocating() {
        locationStatus = 1
        itemView.tv_location_result.text = "定位中"
    }

    // Status 3 together with a selected location result is the condition the location getters
    // check.
    fun showLocationResult(city: String, lat: Double, lon: Double) {
        locationStatus = 3
        locationCity = city
        this.lat = lat
        this.lon = lon
        itemView.tv_location_result.text = city
    }

    fun showLocationFail() {
        locationStatus = 2
        itemView.tv_location_result.text = "定位失败"
    }

    // Returns the numeric code for the selected auth view, or null when nothing in that group is
    // selected.
    fun getAuthType(): Int? {
        if (lastAuth == null || !lastAuth!!.isSelected) return null

        return when (lastAuth!!.id) {
            R.id.tv_personal_auth -> 1
            R.id.tv_company_auth -> 2
            R.id.tv_other_auth -> 4

            else -> null
        }
    }

    fun getFilterType(): Int? {
        if (lastFilter == null || !lastFilter!!.isSelected) return null

        return when (lastFilter!!.id) {
            R.id.tv_shop_filter -> 2
            R.id.tv_company_filter -> 1

            else -> null
        }
    }

    // A hidden tag view counts as not selected, even if its selected flag is still set.
    fun getSelectedCity(): FilterProductCityContent? {
        if (itemView.tv_selected.visibility == View.VISIBLE && itemView.tv_selected.isSelected) {
            return selectedTag
        }

        return null
    }

    fun getLocationCity(): String? {
        if (locationStatus == 3 && itemView.tv_location_result.isSelected) {

            // Reads the text on screen, which showLocationResult set to the city name.
            return itemView.tv_location_result.text?.toString()
        }
        return null
    }

    fun getLat(): Double? {
        if (locationStatus == 3 && itemView.tv_location_result.isSelected) {

            return lat
        }
        return null
    }

    fun getLon(): Double? {
        if (locationStatus == 3 && itemView.tv_location_result.isSelected) {
            return lon
        }
        return null
    }

    // Calling updateSelected(false) here also clears selectedTag's flag and calls
    // onSelectedTagClick with false. The location status, coordinates and arrowType are left
    // unchanged.
    fun reset() {
        if (lastAuth?.isSelected == true) {
            lastAuth?.isSelected = false
        }

        if (lastFilter?.isSelected == true) {
            lastFilter?.isSelected = false
        }

        updateSelected(false)

        if (itemView.tv_location_result.isSelected) {
            itemView.tv_location_result.isSelected = false
        }
    }
}
