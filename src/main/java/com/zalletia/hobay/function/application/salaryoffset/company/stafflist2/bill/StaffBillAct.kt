/*
 * The presenter owns the selected month in its date field. initData asks for page 1 of that
 * month's bills and for the month total, and load-more asks for later pages of the same month. The
 * month picker is opened through the presenter. The month label is rewritten from presenter.date
 * only when a bill page arrives, so the label follows the last list loaded.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMortgageBill
import com.zalletia.hobay.data.response.staff.RspMortgageBillTotal
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * 质押账单: what the staff paid on the company's wallet in a month (StaffBillPresenter), the month
 * chosen with its time picker, and the month's total.
 */
class StaffBillAct : BaseActivity(), StaffBillConst.View {

    private val presenter = StaffBillPresenter()

    private val adapter = object : BaseQuickAdapter<RspMortgageBill, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: RspMortgageBill) {
            // Any nonzero cancelType puts a minus sign before the amount; cancelType 0 shows the
            // amount bare.
            helper.setText(R.id.tv_title, item.nickname)
                    .setText(R.id.tv_desc, DateUtils.format(item.date, "MM-dd HH:mm"))
                    .setText(R.id.tv_extra, (if (item.cancelType != 0) "-" else "") + PriceUtils.formatPrice(item.money))
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_staff_bill

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        presenter.queryMortgageBill(1, presenter.date.time)
        presenter.getMortgageBillTotal(presenter.date.time)
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.mortgage_bill)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // The picker gets the tapped view and the current month. This activity itself reloads only
        // through initData and load-more.
        findViewById<View>(R.id.tv_month).setOnClickListener { presenter.selectDatePicker(this, it, presenter.date) }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.showList(adapter) { page -> presenter.queryMortgageBill(page, presenter.date.time, false) }
    }

    override fun queryMortgageBillSuccess(data: RspSearchInfo<RspMortgageBill>, isMore: Boolean) {
        // The label is set here rather than on a pick, so it names the month whose bills were just
        // loaded.
        findViewById<TextView>(R.id.tv_month).text = DateUtils.format(presenter.date, "yyyy年MM月")
        val list = data.result ?: emptyList()
        if (isMore) adapter.addData(list) else adapter.setNewData(list)
        // Fewer than 10 rows ends load-more, and a null result counts as empty.
        if (list.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun getMortgageBillTotalSuccess(data: RspMortgageBillTotal) {
        // The total amount and the bill count fill one string resource.
        findViewById<TextView>(R.id.tv_total).text = getString(R.string.mortgage_bill_total, PriceUtils.formatPrice(data.total), data.count)
    }

    override fun queryMortgageBillError(isMore: Boolean) {
        // A failed first page keeps whatever is already shown.
        if (isMore) adapter.loadMoreFail()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StaffBillAct::class.java))
        }
    }
}
