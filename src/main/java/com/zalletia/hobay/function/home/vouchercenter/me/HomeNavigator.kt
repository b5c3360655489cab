/*
 * Gives Java callers a static way to open VoucherCenterMeFrag, titled with the my_coupon string,
 * from any BaseActivity.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity

/**
 * Opens the user's coupons.
 */
object HomeNavigator {

    @JvmStatic
    fun start(act: BaseActivity) {
        act.startFragment(act.getString(R.string.my_coupon), VoucherCenterMeFrag::class.java)
    }
}
