/*
 * Shows the filter items and keeps what the user chose. Item clicks go to ItemClickHelper, built
 * from this adapter. It reaches the public province and city fields, which setNewData and reset
 * clear. Price boxes write straight into the price item. The location row is updated by
 * setLocation and onLocationFailed. The getters at the end read the choices back: a category name,
 * a price range, a city and the address item.
 */
package com.zalletia.hobay.function.home.search.result.product.dailog.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.search.FilterProductAddressInfo
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductPriceInfo
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo
import com.zalletia.hobay.utils.ToastUtils

/**
 * The goods filter: group titles (101), tags (102: one category in the province slot, one city or
 * province in the city slot, see ItemClickHelper), the price range (103) and the place row (104).
 */
class ProductFilterAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Choice state. -1 and null mean nothing chosen, and setNewData returns every field to that
     * state.
     */
    var expandedCount = 0
    var provincePosition = -1
    var province: FilterProductCityContent? = null
    var cityPosition = -1
    var city: FilterProductCityContent? = null
    /**
     * addressInfo and priceInfo refer to the first item of their type in the data. Changes made
     * through them change those list items themselves.
     */
    var addressInfo: FilterProductAddressInfo? = null
    private var priceInfo: FilterProductPriceInfo? = null
    private var onAddressClick: ((Int, FilterProductAddressInfo, View) -> Unit)? = null

    init {
        addItemType(101, R.layout.item_filter_title)
        addItemType(102, R.layout.item_filter_tag)
        addItemType(103, R.layout.item_filter_price)
        addItemType(104, R.layout.item_filter_address)
        // Tags take one span and every other type takes three. In a three-span grid, tags sit
        // three to a row and the rest fill a row.
        setSpanSizeLookup { _, position -> if (getItem(position)?.itemType == 102) 1 else 3 }
        onItemClickListener = ItemClickHelper(this)
    }

    fun setOnAddressClickListener(listener: (Int, FilterProductAddressInfo, View) -> Unit) {
        onAddressClick = listener
    }

    /**
     * Old positions would point into the new list, so the choices are cleared before the data is
     * replaced.
     */
    override fun setNewData(data: MutableList<MultiItemEntity>?) {
        expandedCount = 0
        provincePosition = -1
        province = null
        cityPosition = -1
        city = null
        addressInfo = data?.firstOrNull { it is FilterProductAddressInfo } as? FilterProductAddressInfo
        priceInfo = data?.firstOrNull { it is FilterProductPriceInfo } as? FilterProductPriceInfo
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        when (item) {
            is FilterProductTitleInfo -> {
                helper.setText(R.id.tv_title, item.title)
                // Type 1 draws a down arrow and 2 an up arrow. Any other value passes 0, which
                // sets no drawable.
                val arrow = when (item.arrowType) {
                    1 -> R.drawable.ic_arrow_down
                    2 -> R.drawable.ic_arrow_up
                    else -> 0
                }
                helper.getView<android.widget.TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0)
            }
            is FilterProductCityContent -> {
                helper.setText(R.id.tv_tag, item.content)
                helper.itemView.isSelected = item.isSelected
            }
            is FilterProductPriceInfo -> {
                // Edits are written into the item, so minPrice and maxPrice read what was typed.
                bindPrice(helper.getView(R.id.et_min_price), item.minPrice) { item.minPrice = it }
                bindPrice(helper.getView(R.id.et_max_price), item.maxPrice) { item.maxPrice = it }
            }
            is FilterProductAddressInfo -> {
                // Status 1 shows "定位中" and 2 shows "定位失败". Any other status shows the located
                // city.
                helper.setText(R.id.tv_location_result, when (item.locationStatus) {
                    1 -> "定位中"
                    2 -> "定位失败"
                    else -> item.locationCity
                })
                helper.getView<View>(R.id.tv_location_result).run {
                    isSelected = item.locationSelected
                    setOnClickListener { onLocationResultClick(item) }
                }
                helper.getView<View>(R.id.tv_location).setOnClickListener {
                    // Passes the holder's position at click time, not at bind time.
                    onAddressClick?.invoke(helper.adapterPosition, item, it)
                }
                helper.setText(R.id.tv_selected, item.city)
                helper.getView<View>(R.id.tv_selected).run {
                    isSelected = true
                    // The chosen city text shows only while tagSelected is set.
                    visibility = if (item.tagSelected) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * The watcher is kept in the view's tag. On a recycled view, the old watcher is removed before
     * setText, so the new text is not written into the item the view showed before.
     */
    private fun bindPrice(editText: EditText, value: Double?, onChange: (Double?) -> Unit) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // Whole values lose their decimals: 12.0 shows "12" and 12.5 shows "12.5". Null shows an
        // empty box.
        editText.setText(value?.let { if (it % 1 == 0.0) it.toLong().toString() else it.toString() } ?: "")
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text that does not parse, such as "" or ".", stores null.
                onChange(s?.toString()?.toDoubleOrNull())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editText.tag = watcher
        editText.addTextChangedListener(watcher)
    }

    /**
     * The located city is a tag of its own: chosen, it unchooses the city or province tag.
     */
    private fun onLocationResultClick(info: FilterProductAddressInfo) {
        // While locating, or after a failure, a click only shows a toast and nothing changes.
        when (info.locationStatus) {
            1 -> ToastUtils.show("定位中, 请稍后重试")
            2 -> ToastUtils.show("定位失败, 请稍后重试")
            else -> {
                info.locationSelected = !info.locationSelected
                // Choosing the located city clears the city tag and the chosen city text.
                // Unchoosing it leaves them as they are.
                if (info.locationSelected) {
                    city?.isSelected = false
                    city = null
                    cityPosition = -1
                    info.tagSelected = false
                }
                // The cleared city tag can be at any position, so every row is rebound.
                notifyDataSetChanged()
            }
        }
    }

    fun refreshAddress() {
        addressInfo?.let { notifyItemChanged(data.indexOf(it)) }
    }

    fun setLocation(city: String, lat: Double, lon: Double) {
        addressInfo?.run {
            // Status 3 counts as located: the row then shows locationCity and can be chosen.
            locationStatus = 3
            locationCity = city
        }
        refreshAddress()
    }

    fun onLocationFailed() {
        addressInfo?.run {
            locationStatus = 2
            // The located city can no longer be chosen.
            locationSelected = false
        }
        refreshAddress()
    }

    /**
     * Clears the choices and prices but keeps the data, the location status and the located city.
     */
    fun reset() {
        province?.isSelected = false
        province = null
        provincePosition = -1
        city?.isSelected = false
        city = null
        cityPosition = -1
        addressInfo?.run {
            tagSelected = false
            locationSelected = false
        }
        priceInfo?.run {
            minPrice = null
            maxPrice = null
        }
        notifyDataSetChanged()
    }

    /**
     * Gives the category name only while its tag is still selected.
     */
    val selectedCategoryName: String?
        get() = province?.takeIf { it.isSelected }?.content

    val minPrice: Double?
        get() = priceInfo?.minPrice

    val maxPrice: Double?
        get() = priceInfo?.maxPrice

    val selectedCity: FilterProductCityContent?
        get() = city

    val selectedAddress: FilterProductAddressInfo?
        get() = addressInfo
}
