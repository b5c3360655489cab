/*
 * One activity serves two presenters. The wallet and grade presenter is handed to the base class,
 * and the staff-list presenter is attached beside it and detached in onDestroy. initData fires the
 * wallet, grade and first staff-page requests, and later pages come from showList's load-more
 * callback. Results return through the view methods, which write the wallet and grade lines and
 * replace or append staff rows. A page shorter than ten rows closes load-more.
 */
package com.zalletia.hobay.function.application.salaryoffset.company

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
import com.zalletia.hobay.data.response.staff.RspStaffList
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill.StaffBillAct
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.StaffInfoAct
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.list.IStaffListCost
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.list.StaffListPresenter
import com.zalletia.hobay.utils.PriceUtils

/**
 * 工资冲抵货款: the company's CBP wallet and its grade's rates (SalaryOffsetCompanyPresenter), and
 * the staff it pays, each with his monthly quota and the share of a payment it covers
 * (StaffListPresenter), ten a page; a row opens the staff member's page (StaffInfoAct), 质押账单 the
 * staff's payments on the wallet by month (StaffBillAct).
 */
class SalaryOffsetCompanyAct : BaseActivity(), ISalaryOffsetCost.View, IStaffListCost.View {

    private val presenter = SalaryOffsetCompanyPresenter()
    private val staffPresenter = StaffListPresenter()

    private val adapter = object : BaseQuickAdapter<RspStaffList, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: RspStaffList) {
            // The ratio is shown as a percentage: 0.35 becomes formatDecimal(35.0) next to the
            // phone number.
            helper.setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_desc, getString(R.string.staff_wage_ratio, item.phone, PriceUtils.formatDecimal(item.ratio * 100)))
                    .setText(R.id.tv_extra, PriceUtils.formatPrice(item.shareLimit))
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_salary_offset_company

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        staffPresenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.pay_wages)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_bill).setOnClickListener { StaffBillAct.start(this) }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // The row is read by position from the adapter's current data, so the tapped member still
        // opens correctly after more pages are appended.
        adapter.setOnItemClickListener { _, _, position -> StaffInfoAct.start(this, adapter.data[position].userId) }
        // Load-more pages pass false as the second argument, while the first load in initData
        // relies on the method's default.
        recycler.showList(adapter) { page -> staffPresenter.queryPageEmployee(page, false) }
    }

    override fun initData() {
        presenter.getWallet()
        presenter.queryPayGradeInfo()
        // Pages start at 1; the first result arrives with isMore false and replaces the list.
        staffPresenter.queryPageEmployee(1)
    }

    /**
     * Only the staff presenter is detached here; the other presenter is the one createPresenter
     * returned to the base class.
     */
    override fun onDestroy() {
        staffPresenter.detachView()
        super.onDestroy()
    }

    override fun showUserWallet(wallet: RspWalletInfo.UserwalletBean) {
        // Only cbpAvailable is shown from the wallet.
        findViewById<TextView>(R.id.tv_wallet).text = getString(R.string.staff_wage_wallet, PriceUtils.formatPrice(wallet.cbpAvailable))
    }

    override fun showGradeInfo(info: GradeInfoResp) {
        // A null grade name becomes an empty string; a commission ratio of 0.1 shows as
        // formatDecimal(10.0).
        findViewById<TextView>(R.id.tv_grade).text = getString(R.string.staff_wage_grade, info.currentGradeName ?: "",
                PriceUtils.formatDecimal(info.currentCommissionRatio * 100))
    }

    override fun queryPageEmployeeSuccess(data: RspSearchInfo<RspStaffList>?, isMore: Boolean) {
        // A null response counts as an empty page: on page 1 it clears the list, and on a later
        // page it adds nothing and ends load-more, since 0 < 10.
        val list = data?.result ?: emptyList()
        if (isMore) adapter.addData(list) else adapter.setNewData(list)
        // Ten is the page size assumed here. A page of 10 rows keeps load-more open and a page of
        // 7 ends it, so a last page of exactly 10 needs one more empty request before it ends.
        if (list.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun queryPageEmployeeError(isMore: Boolean) {
        // A failed first page leaves the rows and the load-more state as they were; only a failed
        // later page shows the retry state.
        if (isMore) adapter.loadMoreFail()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SalaryOffsetCompanyAct::class.java))
        }
    }
}
