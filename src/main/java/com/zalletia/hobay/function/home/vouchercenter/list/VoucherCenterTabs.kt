package com.zalletia.hobay.function.home.vouchercenter.list

/**
 * The kinds of coupons in the voucher centre: free to take or bought.
 */
object VoucherCenterTabs {
    const val freeType = 1
    const val paidType = 2

    /** The tabs of the voucher centre: the shops' coupons and the supermarkets' ones. */
    const val couponTab = 0
    const val marketTab = 1

    /** The states of the user's coupons. */
    const val unusedStatus = 0
    const val usedStatus = 1
    const val expiredStatus = 2
}
