package com.zalletia.hobay.function.application.zero.meZero

import com.zalletia.hobay.data.request.zero.PublishZeroBean

/**
 * The buttons of a row of my bargain products.
 */
interface MeZeroClickListener {
    fun onShareClick(item: PublishZeroBean)
    fun onEditClick(item: PublishZeroBean)
    fun onDeleteClick(item: PublishZeroBean)
}
