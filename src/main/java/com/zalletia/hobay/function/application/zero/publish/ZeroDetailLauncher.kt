package com.zalletia.hobay.function.application.zero.publish

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity

/**
 * Opens the form of a bargain (0元购) product: empty to publish a new one, or filled with the
 * product of the id to edit it.
 */
object ZeroDetailLauncher {

    @JvmStatic
    @JvmOverloads
    fun start(act: BaseActivity, id: Long = -1) {
        val bundle = Bundle()
        bundle.putLong(PublishZeroFragment.ARGS_ID, id)
        act.startFragment(act.getString(R.string.publish_zero), PublishZeroFragment::class.java, bundle)
    }

    @JvmStatic
    fun launch(act: BaseActivity) {
        start(act)
    }
}
