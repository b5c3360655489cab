package com.zalletia.hobay.function.me.assets.bill

import android.os.Bundle
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity

/**
 * Opens the bill of the user's funds (the income and expense details), of the bill type the
 * caller names.
 */
object AssetsNavigator {

    @JvmStatic
    fun start(act: BaseActivity) {
        PayDetailActivity.start(act, -1, false)
    }

    /** The bill type comes as "queryBillType" in the bundle. */
    @JvmStatic
    fun start(act: BaseActivity, bundle: Bundle) {
        PayDetailActivity.start(act, bundle.getInt("queryBillType", -1), false)
    }

    @JvmStatic
    fun start(act: BaseActivity, billType: Int) {
        PayDetailActivity.start(act, billType, false)
    }
}
