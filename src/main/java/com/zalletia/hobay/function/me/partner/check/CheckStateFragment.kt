/*
 * Shows the status of a partner application and sends the user on from it. initData asks
 * CheckStatePresenter for the application info. queryApplyInfoSuccess fills the amount and payment
 * labels and stores agentType. Then, by status, it makes the first button go home, shows the
 * rejection details, or opens PartnerInfoFragment or CheckFrag and closes this page. Otherwise the
 * first button calls reapply, and a successful reapply opens SelectPartnerFrag using the stored
 * agentType.
 */
package com.zalletia.hobay.function.me.partner.check

import android.content.Intent
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.function.me.partner.guide.SelectPartnerFrag
import com.zalletia.hobay.function.me.partner.info.PartnerInfoFragment
import com.zalletia.hobay.utils.formatPrice
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_check_state.*

class CheckStateFragment : BaseFragment(), CheckStateContract.View {
    // Stays 1 until a query response arrives, so a reapply that succeeds before the query passes
    // false to SelectPartnerFrag.
    private var agentType = 1

    private val presenter = CheckStatePresenter(this)
    override fun bindRxPresenter(): CheckStatePresenter = presenter

    override fun getLayoutResId(): Int = R.layout.frag_check_state

    // Sets both listeners before any data arrives; queryApplyInfoSuccess may later replace the
    // first button's listener.
    override fun configViews() {
        btn_return_home.setOnClickListener {
            // Posts event code 4 with true on RxBus, then starts HomeActivity and finishes the
            // host activity.
            RxBus.getInstance().post(4, true)
            mBaseActivity.startActivity(Intent(mBaseActivity, HomeActivity::class.java))
            mBaseActivity.finish()
        }
        btn_first.setOnClickListener {
            presenter.reapply()
        }
    }

    override fun initData() {
        presenter.queryApplyInfo()
    }

    override fun reapplySuccess() {
        SelectPartnerFrag.start(mBaseActivity, agentType == 5)
        finishPage()
    }

    override fun queryApplyInfoSuccess(rsp: PartnerCheckInfoRsp?) {
        // A null response returns before the buttons are shown or agentType changes.
        if (rsp == null) return
        btn_first.visibility = View.VISIBLE
        btn_return_home.visibility = View.VISIBLE
        agentType = rsp.agentType
        pay_money.text = rsp.deposit.formatPrice()
        // Pay type codes other than 1, 2, 7 and 8 leave the method label as laid out.
        when (rsp.payType) {
            1 -> pay_method.text = "支付宝支付"
            2 -> pay_method.text = "微信支付"
            7 -> pay_method.text = "现金支付"
            8 -> pay_method.text = "线下支付"
        }
        when (rsp.status) {
            1, 2 -> {
                setGone(false, groups)
                btn_return_home.visibility = View.GONE
                btn_first.setText(R.string.return_home)
                // Replaces the reapply listener from configViews, so for statuses 1 and 2 the
                // first button goes home just like btn_return_home.
                btn_first.setOnClickListener {
                    RxBus.getInstance().post(4, true)
                    mBaseActivity.startActivity(Intent(mBaseActivity, HomeActivity::class.java))
                    mBaseActivity.finish()
                }
            }
            4 -> {
                setGone(false, groups)
                PartnerInfoFragment.start(mBaseActivity)
                finishPage()
            }
            3 -> {
                // Both branches mark the review as failed; other pay types also relabel the
                // amount, account and method rows for a refund.
                if (rsp.payType == 8) {//线下付款
                    tv_state_desc.text = String.format("您的申请未通过，原因：%s", rsp.note ?: "")
                    iv_state.setImageResource(R.drawable.ic_review_fail)
                    tv_state.text = "审核未通过"
                    setGone(true, groups)
                } else {
                    setGone(false, groups)
                    iv_state.setImageResource(R.drawable.ic_review_fail)
                    tv_state.text = "审核未通过"
                    money.text = "退回金额"
                    method.text = "退回账户"
                    pay_method.text = "现金钱包"
                    tv_state_desc.text = String.format("您的申请未通过，资金已退回，原因：%s", rsp.note ?: "")
                }
                // A deposit of exactly -1.0 hides the description just set and shows 0.0 as the
                // amount.
                if (rsp.deposit == -1.0) {
                    setGone(true, tv_state_desc)
                    pay_money.text = 0.0.formatPrice()
                }
            }
            6 -> {
                setGone(false, groups)
                // Passes the whole response on to CheckFrag, then closes this page.
                CheckFrag.start(mBaseActivity, rsp)
                finishPage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.startFragment(act.getString(R.string.system_hint), CheckStateFragment::class.java)
        }
    }
}
