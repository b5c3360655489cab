package com.zalletia.hobay.function.home.vouchercenter.list

/**
 * The kinds of coupons in the voucher centre: free to take or bought.
 */
object VoucherCenterTabs {
    const val freeType = 1
    const val paidType = 2
}
