/*
 * The staff bean arrives serialized in the intent and seeds the presenter, which holds the
 * selected month. initData requests page 1 of that month's bills and the month's quota figures,
 * and load-more requests later pages of the same month. The month label is written once in
 * configViews and again from the picker's callback. This activity itself reloads only through
 * initData and load-more.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffBill
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import java.util.Date

/**
 * A staff member's bills on the company's wallet by month (PersonalBillPresenter, rows by
 * PersonalBillAdapter): the month chosen with the time picker, his quota and what he spent in it.
 */
class PersonalBillAct : BaseActivity(), PersonalBillConst.View {

    private lateinit var presenter: PersonalBillPresenter
    private val adapter = PersonalBillAdapter()

    override fun getLayoutResId(): Int = R.layout.act_personal_bill

    override fun createPresenter(): BasePresenter<*> {
        // The cast throws if the activity is opened without the bean; start always puts one.
        presenter = PersonalBillPresenter(intent.getSerializableExtra(BEAN) as RspStaffInfoBean)
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        presenter.queryEmployeeBill(1, presenter.selectedDate.time)
        presenter.queryEmployeeInfo(presenter.selectedDate)
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.bill)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // Shows the starting month before any data arrives.
        showMonth(presenter.selectedDate)
        findViewById<View>(R.id.tv_month).setOnClickListener {
            // Only the label changes here; the second callback argument is ignored.
            presenter.selectDatePicker(this, it, presenter.selectedDate) { date, _ -> showMonth(date) }
        }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.showList(adapter) { page -> presenter.queryEmployeeBill(page, presenter.selectedDate.time, false) }
    }

    private fun showMonth(date: Date) {
        findViewById<TextView>(R.id.tv_month).text = DateUtils.format(date.time, "yyyy年MM月")
    }

    override fun queryEmployeeInfoSuccess(data: RspStaffInfoBean) {
        // The quota and the amount spent fill one string resource.
        findViewById<TextView>(R.id.tv_quota).text = getString(R.string.staff_wage_month,
                PriceUtils.formatPrice(data.shareLimit), PriceUtils.formatPrice(data.consumed))
    }

    override fun queryEmployeeBillSuccess(data: RspSearchInfo<RspStaffBill>?, isMore: Boolean) {
        val list = data?.result ?: emptyList()
        if (isMore) adapter.addData(list) else adapter.setNewData(list)
        // A page of fewer than 10 rows ends load-more, and a null response counts as empty.
        if (list.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun queryEmployeeBillError(isMore: Boolean) {
        // A failed first page leaves the list as it is.
        if (isMore) adapter.loadMoreFail()
    }

    companion object {
        private const val BEAN = "bean"

        @JvmStatic
        fun start(context: Context, bean: RspStaffInfoBean) {
            context.startActivity(Intent(context, PersonalBillAct::class.java).putExtra(BEAN, bean))
        }
    }
}
