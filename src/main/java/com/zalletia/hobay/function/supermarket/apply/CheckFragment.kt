/*
 * Shows the review state of a supermarket sign-up application that arrives as a CheckBean, and
 * lets the user resubmit or cancel it. configViews reads the bean, shows the failed state at once
 * if it is not in review, wires the buttons and asks the presenter for the current status. The
 * presenter then reports back through cancelSuccess or getCheckInfoSuccess, which close the
 * screen, open another one or switch to the failed view. start packs the bean under the key
 * configViews reads.
 */
package com.zalletia.hobay.function.supermarket.apply

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragKT
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_supermarket_check.*

class CheckFragment : BaseFragment(), SupermarketApplyContract.IView {
    override fun bindRxPresenter(): SupermarketApplyPresenter {
        return presenter
    }

    private val presenter: SupermarketApplyPresenter = SupermarketApplyPresenter(this)

    override fun configViews() {
        // Image assets for the animation view are resolved from the "images/" assets folder.
        iv_pic.imageAssetsFolder = "images/"
        // With no bean, no buttons are wired and no status request is sent.
        val check = arguments?.getParcelable<CheckBean>("infoType")
        if (check != null) {
            if (!check.inReview) {
                fail(check.reason)
            }
            // Resubmitting opens the apply form for the same storageId, then closes this screen.
            resume.setOnClickListener {
                SupermarketApplyFragKT.start(mBaseActivity, check.storageId)
                super.finish()
            }
            cancel.setOnClickListener {
                mBaseActivity.let {
                    SelectDialog(it).setDialogTitle("确认取消报名")
                            .setRightClickListener {
                                // Cancelling is sent only after the dialog's right button is
                                // pressed; the result comes back through cancelSuccess.
                                presenter.cancel(check.storageId)
                            }
                            .show()
                }
            }

            presenter.getCheckInfo(check.storageId)
        }
    }

    // Stops the running animation before loading the failure one, so the two do not overlap; a
    // null reason shows as empty text.
    private fun fail(reason: String?) {
        iv_pic.cancelAnimation()
        iv_pic.setAnimation(R.raw.shenheshib)
        iv_pic.playAnimation()
        tv_state.text = "审核未通过"
        tv_desc.text = reason ?: ""
        resume.visibility = View.VISIBLE
        bg.visibility = View.GONE
        tv_desc.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.FF7334))
    }


    override fun initData() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_supermarket_check
    }

    override fun cancelSuccess() {
        ToastUtils.show("取消报名成功")
        super.finish()
    }

    override fun getCheckInfoSuccess(bean: MarketMemberInfoBean?) {

        if (bean == null) {
            ToastUtils.show("审核状态失效")
            super.finish()
        } else {

            // Status 1 opens the info screen and 2 shows the failed view with the note; any other
            // value leaves the screen unchanged.
            when (bean.status) {

                1 -> {
                    SupermarketInfoFragKT.start(mBaseActivity, bean.storageId)
                    super.finish()
                }
                2 -> {
                    fail(bean.note)
                }
            }
        }
    }

    companion object {

        /**
         * Lets Java callers use CheckFragment.start without going through Companion.
         */
        @JvmStatic
        fun start(act: BaseActivity, check: CheckBean) {
            val bundle = Bundle()
            // The key must match the one configViews reads, or the screen gets no bean.
            bundle.putParcelable("infoType", check)
            act.startFragment(act.getString(R.string.system_hint), CheckFragment::class.java, bundle)
        }
    }
}
