/*
 * Shows one applicant's sign-up details for a supermarket. start packs two ids into the fragment
 * arguments, and configViews reads them back and asks SupermarketApplyPresenter for the entry. The
 * presenter answers through applyInfoSuccess, which fills the views, sets the status label and
 * wires the chat and dial buttons. The presenter's storageId is set before the request is made.
 */
package com.zalletia.hobay.function.supermarket.apply.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyContract
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyPresenter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_market_apply_info.*

class ApplyInfoFrag : BaseFragment(), SupermarketApplyContract.IView {

    // Built with this fragment as its view, so results come back through the IView callbacks
    // below, and bindRxPresenter hands this same instance to the base class.
    private val presenter = SupermarketApplyPresenter(this)

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, userId: Long?, storageId: Long?) {
            // Nothing opens unless both ids are present; userId goes under "infoId" and storageId
            // under "infoType", the keys configViews reads.
            if (userId != null && storageId != null)
                act.startFragment("报名信息", ApplyInfoFrag::class.java,
                        Bundle().apply {
                            putLong("infoId", userId)
                            putLong("infoType", storageId)
                        })
        }
    }

    override fun applyInfoSuccess(bean: MarketMemberManageResp?) {
        // A null entry is treated as expired: a toast is shown, the hosting activity closes and
        // none of the view filling below runs.
        if (bean == null) {
            ToastUtils.show("报名信息已失效")
            finishActivity()
            return
        }
        ImageLoader.load(iv_header, bean.headPortrait)
        tv_name.text = bean.username
        tv_company.text = bean.companyName
        tv_phone.text = bean.signPhone
        tv_address.text = bean.signAddress
        tv_time.text = DateUtils.formatTime(bean.signTime)

        // -1: under review, 2: rejected, otherwise no state is shown
        when (bean.status) {
            -1 -> {
                tv_state.text = "审核中"
                tv_state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.F5B83C))
                setGone(true, group_reason)
            }
            2 -> {
                tv_state.text = "未通过"
                tv_state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.FF7334))
                tv_reason.text = bean.note
                // The reason text and its group are filled and shown only in the rejected state,
                // using the entry's note.
                setGone(false, group_reason)
            }
            else -> setGone(true, group_reason, group_state)
        }

        tv_chat.setOnClickListener { ChatAct.start(mBaseActivity, bean.userId.toString()) }
        // ACTION_DIAL opens the dialer with the sign-up phone filled in but does not place the
        // call.
        tv_call.setOnClickListener { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.signPhone}"))) }
    }

    override fun bindRxPresenter(): SupermarketApplyPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.frag_market_apply_info

    override fun initData() {}

    override fun configViews() {
        val infoId = arguments?.getLong("infoId")
        val infoType = arguments?.getLong("infoType")

        // Bundle.getLong returns 0 for an absent key, so this fires only when the fragment has no
        // arguments at all.
        if (infoId == null || infoType == null) {
            finishActivity()
            return
        }

        presenter.apply {
            storageId = infoType
            applyInfo(infoType, infoId)
        }
    }

}
