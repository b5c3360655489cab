package com.zalletia.hobay.function.me.accountsetting.route

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.me.accountsetting.AccountSettingFragment

/**
 * Where the settings of the user's own information are reached from other pages.
 */
object RouteUtil {

    @JvmStatic
    fun startUserInfoSetting(act: BaseActivity) {
        act.startFragment(act.getString(R.string.setting), AccountSettingFragment::class.java)
    }
}
