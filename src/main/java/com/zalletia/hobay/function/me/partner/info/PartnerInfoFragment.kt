/*
 * Runs a partner info screen. Loading asks the presenter for partner info and for the contribution
 * list. The presenter replies through the view callbacks setPartner and showContributionList,
 * which fill the views from the layout. Clicks on the text views either make more presenter
 * requests or open other screens. The right-hand menu item opens the invite screen.
 */
package com.zalletia.hobay.function.me.partner.info

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp
import com.zalletia.hobay.function.me.invite.InviteFragKT
import com.zalletia.hobay.function.me.partner.certificate.CertificateActivityKT
import com.zalletia.hobay.function.me.partner.high.identity.PartnerIdentityActivity
import com.zalletia.hobay.function.me.partner.high.info.Adapter
import com.zalletia.hobay.function.me.partner.mepartner.MePartnerFragment
import com.zalletia.hobay.function.webview.WebViewFragment
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import kotlinx.android.synthetic.main.frag_high_partner_info.*

/**
 * Partner info page: identity, validity, wallet income and contribution list.
 */
class PartnerInfoFragment : BaseFragment(), View.OnClickListener, CommonActivity.OnMenuRightClickListener, PartnerInfoContract.IView {

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            val bundle = Bundle()
            // The bundle goes out empty, so this fragment reads no arguments. The screen title
            // comes from Environmental.getBean2().partnerInfoTitle.
            act.start(Environmental.getBean2().partnerInfoTitle, PartnerInfoFragment::class.java, bundle)
        }

    }

    // Created along with the fragment, with the fragment as its view, so results come back through
    // the IView callbacks below.
    private val presenter = PartnerInfoPresenter(this)

    override fun configViews() {
        tv_plan.setOnClickListener(this)
        tv_cheats.setOnClickListener(this)
        tv_consultant.setOnClickListener(this)
        tv_more.setOnClickListener(this)
        tv_approve.setOnClickListener(this)
        tv_partner.setOnClickListener(this)
        tv_identity.setOnClickListener(this)
    }

    override fun initData() {
        // The two requests are independent: partner data fills the header and wallet rows, and the
        // contribution list fills the recycler view.
        presenter.getPartnerInfo()
        presenter.getContributionList()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the synthetic view references. tv_more and tv_partner
        // lead to the same screen.
        when (v) {
            tv_plan -> presenter.getPlan()
            tv_cheats -> WebViewFragment.start(mBaseActivity, AppConfig.CHEATS_URL, Environmental.resetPartnerName("焕商创收秘籍"))
            // The presenter gets this key string to look up the consultant phone number.
            tv_consultant -> presenter.getConsultantPhone("Trader_System_Phone")
            tv_more, tv_partner -> MePartnerFragment.start(mBaseActivity)
            tv_approve -> startActivity(Intent(mBaseActivity, CertificateActivityKT::class.java))
            tv_identity -> super.start(
                Environmental.resetPartnerName("焕商资质"),
                PartnerIdentityActivity::class.java
            )
        }
    }

    override fun setPartner(resp: PartnerInfoResp) {
        tv_identity.text = resp.agentTypeName
        val date = DateUtils.format(resp.endTime, "yyyy-MM-dd")
        // If the date formats to an empty string, the field is cleared rather than showing the
        // prefix with no date.
        tv_time.text = if (TextUtils.isEmpty(date)) "" else String.format("有效期%s", date)
        // A missing partnerBean or wallet shows the formatted value of 0.0 instead of failing.
        tv_cash.text = PriceUtils.formatPrice(resp.partnerBean?.userWallet?.cash ?: 0.0)
        tv_cbp.text = PriceUtils.formatPrice(resp.partnerBean?.userWallet?.cbpIncome ?: 0.0)
        // Only the first two wallet entries are shown
        resp.partnerBean?.walletDetailList?.forEachIndexed { index, walletDetail ->
            if (index == 0) {
                // With only one wallet entry, just the first row is bound, and the second row
                // keeps whatever the layout already shows.
                bindWalletDetail(walletDetail, first_income, tv_first_income)
            }
            if (index == 1) {
                bindWalletDetail(walletDetail, second_income, tv_second_income)
            }
        }
    }

    override fun showContributionList(items: List<PartnerContributionResp>?) {
        // Each call builds a new adapter and replaces the old one, so the list is not merged. A
        // null list is passed on to setItems as is.
        val adapter = Adapter()
        adapter.setItems(items)
        rv_partner.adapter = adapter
    }

    private fun bindWalletDetail(walletDetail: PartnerInfoResp.WalletDetail, name: TextView, num: TextView) {
        num.text = String.format("+%s", PriceUtils.formatChange(walletDetail.changes))
        val createTime = DateUtils.format(walletDetail.createTime, "MM-dd")
        // Only category 1 selects the first label. Any other value, such as 0 or 2, selects the
        // second.
        val type = if (walletDetail.category == 1) "易贝" else "现金"
        // The label is the MM-dd date followed by the type in parentheses.
        name.text = String.format("%s(%s)", createTime, type)
    }

    override fun getMenuRightTitle(): String {
        return App.getInstance().getString(R.string.qr_code)
    }

    override fun onMenuRightClick(view: View?) {
        // The base handling runs first, then the invite screen opens.
        super.onMenuRightClick(view)
        InviteFragKT.start(mBaseActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_high_partner_info
    }


}
