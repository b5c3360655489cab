package com.zalletia.hobay.function.me.order2.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.source.FilterItemInfo

/**
 * The order statuses of the filter dialog; one at most is selected, a second tap deselects it.
 */
class OrderListFilterAdapter(data: MutableList<FilterItemInfo>, val type: Int) :
    BaseQuickAdapter<FilterItemInfo, BaseViewHolder>(R.layout.item_order_list_filter, data) {

    var lastSelectedPos = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The category tag picked in the dialog, carried in the selected status. */
    var firstCategory = 0

    /** The selected status, or status 0 when none is. */
    val selectedStatus: FilterItemInfo
        get() = FilterItemInfo(if (lastSelectedPos in data.indices) data[lastSelectedPos].status else 0, firstCategory)

    init {
        setOnItemClickListener { _, _, position ->
            lastSelectedPos = if (lastSelectedPos == position) -1 else position
        }
    }

    override fun convert(helper: BaseViewHolder, item: FilterItemInfo) {
        helper.setText(R.id.tv_filter_name, item.name)
        helper.getView<android.view.View>(R.id.tv_filter_name).isSelected = helper.adapterPosition == lastSelectedPos
    }
}
