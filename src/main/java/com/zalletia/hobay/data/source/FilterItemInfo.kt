package com.zalletia.hobay.data.source

import java.io.Serializable

/**
 * An order status to filter the order list by; status 0 means every status.
 */
data class FilterItemInfo(val status: Int, val firstCategory: Int, val name: String = "") : Serializable {

    companion object {
        /**
         * The statuses of the buyer's (type 1) or the seller's (type 2) orders.
         */
        @JvmStatic
        fun generate(type: Int): MutableList<FilterItemInfo> {
            val send = if (type == 2) "待发货" else "待收货"
            return mutableListOf(
                FilterItemInfo(1, 0, "待付款"),
                FilterItemInfo(2, 0, "待发货"),
                FilterItemInfo(3, 0, if (type == 2) "已发货" else send),
                FilterItemInfo(4, 0, "交易成功"),
                FilterItemInfo(5, 0, "交易取消"),
                FilterItemInfo(20, 0, "退款中")
            )
        }
    }
}
