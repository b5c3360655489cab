/*
 * Shows a fixed success message screen and closes it by putting RESULT_OK on the host activity.
 * The finish button and the back button both go through finishWithResult, so the caller gets the
 * same result either way.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import android.app.Activity
import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import kotlinx.android.synthetic.main.common_finish.*

class PublishFinishFrag: BaseFragment(), CommonActivity.EventListener {

    companion object Factory{
        @JvmStatic
        fun start(baseFragment: BaseFragment) {
            val bundle = Bundle()
            // Opens with an empty bundle and request code 0, titled with the system_hint string
            // resource.
            baseFragment.start(baseFragment.getString(R.string.system_hint), PublishFinishFrag::class.java, bundle, 0)
        }

    }

    override fun configViews() {
        tvSuccess.text = "优惠券发布成功"
        tvFinish.setOnClickListener {
            finishWithResult()
        }
    }

    override fun getLayoutResId() = R.layout.common_finish

    override fun onBackClick(): Boolean {
        finishWithResult()
        // Returning true reports the back press as handled here.
        return true
    }


    fun finishWithResult() {
        // The result is set on the host activity, not the fragment, so whoever started that
        // activity receives RESULT_OK.
        mActivity.setResult(Activity.RESULT_OK)
        finish()
    }

    override fun initData() {

    }
}
