/*
 * Callback into the host activity for clearing the active filter.
 */
package com.zalletia.hobay.function.me.order2

interface IOrderListActParent {
    fun onDelFilter()
}
