/*
 * Shows a failed partner review and lets the user sign again. configViews first makes the button
 * go home. When arguments exist, initData fills in the failure state and rebinds the button to
 * reopen the level dialog and close this page.
 */
package com.zalletia.hobay.function.me.partner.check

import android.content.Intent
import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.function.me.partner.high.view.detail.PartnerLevelDialog
import kotlinx.android.synthetic.main.frag_partner_check.*

class CheckFrag : BaseFragment() {
    override fun getLayoutResId() = R.layout.frag_partner_check

    override fun configViews() {
        btn_back.setOnClickListener {
            // Posts bus code 4, then opens HomeActivity and finishes the host activity.
            RxBus.getInstance().post(4, true)
            mBaseActivity.startActivity(Intent(mBaseActivity, HomeActivity::class.java))
            mBaseActivity.finish()
        }
    }

    override fun initData() {


        // Without arguments, for example when start gets a null resp, none of this runs: the page
        // keeps its layout texts and the button still goes home.
        arguments?.apply {
            // The info can still be null inside a bundle, and each use below falls back for that.
            val info = this.getParcelable<PartnerCheckInfoRsp>("infoType")

            tv_state.text = "审核未通过"
            // A missing note shows as an empty reason.
            tv_desc.text = String.format("您的申请未通过，原因：%s", (info?.note ?: ""))
            btn_back.text = "重新签名"

            iv_state.setImageResource(R.drawable.ic_review_fail)

            // Replaces any listener set before, so the button reopens the level dialog instead of
            // going home.
            btn_back.setOnClickListener {

                // Maps agentType to the dialog level: 1→1, 3→2, 4→3; anything else, including 2,
                // falls back to 1.
                val c = when (info?.agentType) {
                    1 -> 1
                    3 -> 2
                    4 -> 3
                    else -> 1
                }
                PartnerLevelDialog.start(mBaseActivity, c, true)

                super@CheckFrag.close()
            }
        }
    }


    companion object {

        @JvmStatic
        fun start(act: BaseActivity, resp: PartnerCheckInfoRsp? = null) {

            // A null resp gives a null bundle rather than an empty one, so initData skips the
            // failure setup.
            val b :Bundle?

            if(resp!=null){
                b= Bundle().apply {
                    putParcelable("infoType",resp)
                }
            }else{
                b=null
            }

            val title = act.getString(R.string.system_hint)
            act.startFragment(title, CheckFrag::class.java, b)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
