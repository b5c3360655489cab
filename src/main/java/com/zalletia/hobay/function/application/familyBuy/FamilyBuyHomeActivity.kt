/*
 * Lists the family pay the user has opened for others. Each row shows the person, the relation,
 * the monthly quota and the amount used this month. A tap opens FamilyDetailFragment with that
 * share's id under "notification", and the bottom button starts OpenFamilyBuyActivity. The list is
 * requested in onStart, so it reloads whenever the page becomes visible again. Changes made on the
 * opened pages therefore show on return.
 */
package com.zalletia.hobay.function.application.familyBuy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo
import com.zalletia.hobay.function.application.familyBuy.familyDetail.FamilyDetailFragment
import com.zalletia.hobay.function.application.familyBuy.opening.OpenFamilyBuyActivity
import com.zalletia.hobay.utils.PriceUtils

/**
 * 亲情付: the family pay the user has opened for others (whom, what he calls them, the monthly
 * quota and what they used of it); a row opens its detail (FamilyDetailFragment), the button opens
 * a new one (OpenFamilyBuyActivity). The list is loaded again each time the page comes back.
 */
class FamilyBuyHomeActivity : BaseActivity() {

    private val presenter = BasePresenter<FamilyBuyHomeActivity>()

    private val adapter = object : BaseQuickAdapter<RspFamilyKinshipListInfo.Kinship, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: RspFamilyKinshipListInfo.Kinship) {
            // The title falls back to the phone when there is no nickname, and shows empty
            // parentheses when no relation name is set. A nickname of Mum with relation mother
            // gives Mum(mother).
            helper.setText(R.id.tv_title, "${item.nickname ?: item.phone}(${item.shareUserAppellation ?: ""})")
            helper.setText(R.id.tv_desc, item.phone)
            // The amounts go through PriceUtils between fixed Chinese labels: monthly quota, then
            // used this month.
            helper.setText(R.id.tv_extra, "每月额度 " + PriceUtils.formatPrice(item.quota) + " / 本月已用 " + PriceUtils.formatPrice(item.usedAmount))
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_list_with_button

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.pay_affection)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_next).apply {
            setText(R.string.open_family_buy)
            setOnClickListener { startActivity(Intent(this@FamilyBuyHomeActivity, OpenFamilyBuyActivity::class.java)) }
        }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // getItem gives null for a position outside the data, which the !! turns into an
            // exception. The key matches what FamilyDetailFragment reads.
            bundle.putLong("notification", adapter.getItem(position)!!.id)
            startFragment(getString(R.string.pay_affection), FamilyDetailFragment::class.java, bundle)
        }
        recycler.showList(adapter)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not only the first. A null response passes null to setNewData,
        // which empties the list.
        presenter.request(presenter.api().myKinship, BasePresenter.SuccessCallback2<RspFamilyKinshipListInfo> { adapter.setNewData(it?.result) }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the page from any context.
            context.startActivity(Intent(context, FamilyBuyHomeActivity::class.java))
        }
    }
}
