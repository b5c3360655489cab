package com.zalletia.hobay.function.application.debt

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
import com.zalletia.hobay.data.response.debt.info.DebtListResponse
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * The goods owed to the user (欠货).
 */
class DebtHomeActivity : BaseActivity() {

    private val presenter = BasePresenter<DebtHomeActivity>()

    private val adapter = object : BaseQuickAdapter<DebtListResponse.Debt, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: DebtListResponse.Debt) {
            helper.setText(R.id.tv_title, item.debtorName ?: "")
            helper.setText(R.id.tv_desc, DateUtils.formatDate(item.createTime, "yyyy-MM-dd") ?: "")
            helper.setText(R.id.tv_extra, PriceUtils.formatPrice(item.amount))
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.debt)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
    }

    override fun initData() {
        presenter.request(presenter.api().queryMyDebt(), BasePresenter.SuccessCallback2<DebtListResponse> { adapter.setNewData(it?.result) }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DebtHomeActivity::class.java))
        }
    }
}
