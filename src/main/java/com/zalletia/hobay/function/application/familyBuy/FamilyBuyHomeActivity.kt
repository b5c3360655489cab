package com.zalletia.hobay.function.application.familyBuy

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo
import com.zalletia.hobay.utils.PriceUtils

/**
 * The family pay (亲情付) relations of the user and the quota of each.
 */
class FamilyBuyHomeActivity : BaseActivity() {

    private val presenter = BasePresenter<FamilyBuyHomeActivity>()

    private val adapter = object : BaseQuickAdapter<RspFamilyKinshipListInfo.Kinship, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: RspFamilyKinshipListInfo.Kinship) {
            helper.setText(R.id.tv_title, item.nickname ?: item.phone)
            helper.setText(R.id.tv_desc, item.phone ?: "")
            helper.setText(R.id.tv_extra, "额度 " + PriceUtils.formatPrice(item.quota) + " / 已用 " + PriceUtils.formatPrice(item.usedAmount))
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.family_buy)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
    }

    override fun initData() {
        presenter.request(presenter.api().myKinship, BasePresenter.SuccessCallback2<RspFamilyKinshipListInfo> { adapter.setNewData(it?.result) }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyBuyHomeActivity::class.java))
        }
    }
}
