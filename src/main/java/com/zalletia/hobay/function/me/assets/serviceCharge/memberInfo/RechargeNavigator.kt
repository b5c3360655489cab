package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper

/**
 * Becoming a member, or a member of a higher grade, is done by recharging the service charge.
 */
object RechargeNavigator {

    @JvmStatic
    fun start(act: BaseActivity) = RechargeHelper.start(act)

    @JvmStatic
    fun gotoRecharge(act: BaseActivity) = RechargeHelper.start(act)
}
