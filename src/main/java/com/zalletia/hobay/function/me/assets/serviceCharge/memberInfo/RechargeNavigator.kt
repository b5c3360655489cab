package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity

/**
 * Opens the user's member grade, from where the service charge is recharged to raise it.
 */
object RechargeNavigator {

    @JvmStatic
    fun start(act: BaseActivity) = act.startFragment(act.getString(R.string.member_info), MemberInfoFragment::class.java)

    @JvmStatic
    fun gotoRecharge(act: BaseActivity) = start(act)
}
