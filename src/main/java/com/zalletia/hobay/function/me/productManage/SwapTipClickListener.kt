package com.zalletia.hobay.function.me.productManage

import android.view.View

/**
 * The "continue" of the swap-area warning: runs the action it was given.
 */
class SwapTipClickListener(private val click: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        click()
    }
}
