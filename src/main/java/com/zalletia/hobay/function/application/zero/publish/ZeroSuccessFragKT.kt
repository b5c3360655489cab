/*
 * Shows a completion screen: one button calls finish(), the other calls ZeroDetailLauncher.launch
 * first and then finish().
 */
package com.zalletia.hobay.function.application.zero.publish

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import kotlinx.android.synthetic.main.frag_zero_success.*

class ZeroSuccessFragKT : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.frag_zero_success
    }

    override fun initData() {

    }

    override fun configViews() {
        btn_complete.setOnClickListener {
            finish()
        }

        // Launch runs before finish(), passing the hosting mBaseActivity as its argument.
        btn_again.setOnClickListener {
            ZeroDetailLauncher.launch(mBaseActivity)
            finish()
        }
    }
}
