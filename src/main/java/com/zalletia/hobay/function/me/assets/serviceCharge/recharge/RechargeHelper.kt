/*
 * Opens the service-charge recharge fragment in CommonActivity under the recharge_service_charge
 * title. startRecharge and open both just call start.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

import android.content.Context
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeFragment

/**
 * Opens the recharge of the service charge.
 */
object RechargeHelper {

    @JvmStatic
    fun start(context: Context) {
        CommonActivity.start(context, context.getString(R.string.recharge_service_charge), RechargeFragment::class.java)
    }

    @JvmStatic
    fun startRecharge(context: Context) = start(context)

    @JvmStatic
    fun open(context: Context) = start(context)
}
