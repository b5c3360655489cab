/*
 * Shows a success screen after a review is submitted, whose single button either just closes the
 * screen or opens ZeroBargainHelper for a given item and then closes. The item id travels from
 * start through the fragment arguments under the key "infoId", and configViews reads it both to
 * label the button and to route the click.
 */
package com.zalletia.hobay.function.application.zero.commentary

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.application.zero.detail.ZeroBargainHelper
import com.zalletia.hobay.utils.FastClickUtils
import kotlinx.android.synthetic.main.frag_account_success.*

class ZeroPublishSuccessFrag : BaseFragment() {

    override fun initData() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_account_success
    }

    override fun configViews() {
        btn_complete.setOnClickListener {
            // Repeated rapid taps are dropped so the target screen is not opened twice.
            if (FastClickUtils.getInstance().isFastClick) {
                return@setOnClickListener
            }
            // -1 marks a missing id, so an id that really equals -1 takes the plain-close path.
            val infoId = arguments?.getLong("infoId", -1L) ?: -1L
            if (infoId == -1L) {
                finish()
            } else {
                ZeroBargainHelper.start(infoId, mBaseActivity)
                finish()
            }
        }
        val infoId = arguments?.getLong("infoId", -1L) ?: -1L
        // The title is the same in both branches; only the button label depends on whether an id
        // was passed.
        if (infoId == -1L) {
            tv_title.text = "评价成功"
            btn_complete.text = "完成"
        } else {
            tv_title.text = "评价成功"
            btn_complete.text = "查看我的评价"
        }
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, pId: Long) {
            val bun = Bundle()
            bun.putLong("infoId", pId)
            act.startFragment(act.getString(R.string.system_hint), ZeroPublishSuccessFrag::class.java, bun)
        }
    }

}
