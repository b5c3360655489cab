package com.zalletia.hobay.function.application.salaryoffset.company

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
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffList
import com.zalletia.hobay.utils.PriceUtils

/**
 * The company's staff and the wages paid to them in barter credit (工资冲抵货款).
 */
class SalaryOffsetCompanyAct : BaseActivity() {

    private val presenter = BasePresenter<SalaryOffsetCompanyAct>()

    private val adapter = object : BaseQuickAdapter<RspStaffList, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: RspStaffList) {
            helper.setText(R.id.tv_title, item.name ?: "")
            helper.setText(R.id.tv_desc, item.phone ?: "")
            helper.setText(R.id.tv_extra, PriceUtils.formatPrice(item.salary))
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.pay_wages)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
    }

    override fun initData() {
        presenter.request(presenter.api().queryPageEmployees(1, 50), BasePresenter.SuccessCallback2<RspSearchInfo<RspStaffList>> { adapter.setNewData(it?.result) }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SalaryOffsetCompanyAct::class.java))
        }
    }
}
