package com.zalletia.hobay.function.me.order2.filter

import android.os.Bundle
import com.zalletia.hobay.data.source.FilterItemInfo
import com.zalletia.hobay.function.me.order2.IOnNewFilter
import com.zalletia.hobay.function.me.order2.OrderListFragment

/**
 * The order list filtered by the status and first category picked in the filter dialog; a new
 * pick reloads it in place.
 */
class OrderFilterFragment : OrderListFragment(), IOnNewFilter {

    override fun onNewFilter(status: FilterItemInfo, category: Int) {
        presenter.orderStatus = status.status
        presenter.firstCategory = category
        presenter.getOrders(true)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, category: Int, status: FilterItemInfo): OrderFilterFragment {
            return OrderFilterFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGS_TYPE, type)
                    putInt(ARGS_CATEGORY, category)
                    putInt(ARGS_STATUS, status.status)
                }
            }
        }
    }
}
