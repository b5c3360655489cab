/*
 * Lets an open filter fragment take a new status and category without being recreated.
 */
package com.zalletia.hobay.function.me.order2

import com.zalletia.hobay.data.source.FilterItemInfo

interface IOnNewFilter {
    fun onNewFilter(status: FilterItemInfo, category: Int)
}
