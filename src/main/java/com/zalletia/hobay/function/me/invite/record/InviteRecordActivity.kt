/*
 * Shows the user's invitation record as a page hosted by an activity. On first data load the
 * presenter fetches the record and hands it back through showMyInvite. That fills two summary
 * lines, the company count and the CBP total, and replaces the rows of a two-line list. The list
 * is bound once its views exist.
 */
package com.zalletia.hobay.function.me.invite.record

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.companyinvite.MyInviteResp
import com.zalletia.hobay.function.me.companyInvite.presenter.CompanyInviteRecordPresenter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * The user's invitation records (a page of the titled host, as its callers open it): how many
 * companies joined, the CBP earned, and each one invited.
 */
class InviteRecordActivity : BaseFragment(), CompanyInviteRecordContact.View2 {

    private val presenter = CompanyInviteRecordPresenter()

    /**
     * Each row shows the invited nickname, then the phone and the join date as yyyy.MM.dd, then
     * the CBP earned, signed with a plus.
     */
    private val adapter = object : BaseQuickAdapter<MyInviteResp.Invited, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: MyInviteResp.Invited) {
            helper.setText(R.id.tv_title, item.nickName)
            helper.setText(R.id.tv_desc, item.phone + "  " + DateUtils.format(item.createTime, "yyyy.MM.dd"))
            helper.setText(R.id.tv_extra, "+" + PriceUtils.formatPrice(item.cbp) + "易贝券")
        }
    }

    /**
     * Attaches this page before handing the presenter over, so its callbacks reach showMyInvite.
     */
    override fun bindRxPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_invite_record

    override fun configViews() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.showList(adapter)
    }

    override fun initData() {
        // Uses the contract's default, so the load shows a dialog.
        presenter.getMyInvite()
    }

    override fun showMyInvite(resp: MyInviteResp) {
        requireView().findViewById<TextView>(R.id.tvInviteNum).text = "已邀请${resp.inviteNum}家企业"
        requireView().findViewById<TextView>(R.id.tvTotal).text = "累计获得" + PriceUtils.formatPrice(resp.totalCbp) + "易贝券"
        // The new list replaces the old rows rather than adding to them.
        adapter.setNewData(resp.invites)
    }
}
