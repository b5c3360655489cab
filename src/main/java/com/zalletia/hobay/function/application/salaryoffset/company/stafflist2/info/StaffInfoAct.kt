/*
 * The employee id arrives as an intent extra and is read twice: once to build the presenter and
 * once for each record fragment's arguments. initData loads the employee into the presenter's
 * bean. The quota and ratio edits go through presenter.confirm, and on success the wage lines are
 * redrawn from that bean. The bill button does nothing until the bean has loaded. Two
 * StaffSalaryFragment pages, salary records first and welfare second, sit under tabs in a
 * ViewPager.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import com.zalletia.hobay.dialog.SetAmountDialog
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salary.StaffSalaryFragment
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill.PersonalBillAct
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils

/**
 * A staff member's wages (StaffInfoPresenter): his monthly quota of the company's wallet and the
 * share of a payment it covers, each set with the pay password; what he spent this month, his
 * bills (PersonalBillAct), and the records of his quota and of the welfare sent to him
 * (StaffSalaryFragment).
 */
class StaffInfoAct : BaseActivity(), IStaffInfoCost.View {

    /**
     * This is lateinit because the id comes from the intent; createPresenter must run before
     * initData, configViews or any click touches it.
     */
    private lateinit var presenter: StaffInfoPresenter

    override fun getLayoutResId(): Int = R.layout.act_staff_wage_info

    override fun createPresenter(): BasePresenter<*> {
        // Without the extra the id is -1, and that value is passed on as is.
        presenter = StaffInfoPresenter(intent.getLongExtra(EMPLOYEE_ID, -1))
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        presenter.queryEmployeeInfo()
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.staff_info)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_quota).setOnClickListener { edit(TYPE_QUOTE) }
        findViewById<View>(R.id.tv_ratio).setOnClickListener { pickRatio() }
        findViewById<View>(R.id.tv_bill).setOnClickListener {
            // The bean is null until queryEmployeeInfo fills it, so earlier taps are ignored.
            presenter.bean?.let { PersonalBillAct.start(this, it) }
        }
        // The order matches titles below: position 0 holds salary records and position 1 holds
        // welfare.
        val fragments = listOf<Fragment>(salary(StaffSalaryFragment.typeSalary), salary(StaffSalaryFragment.typeWelfare))
        val titles = arrayOf(getString(R.string.staff_wage_records), getString(R.string.salary_send_welfare))
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // The tab labels come from getPageTitle.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
    }

    private fun salary(type: Int): Fragment {
        val fragment = StaffSalaryFragment()
        val args = Bundle()
        // Each fragment receives the id through its arguments bundle, with -1 if the intent has
        // none.
        args.putLong(StaffSalaryFragment.employeeIdKey, intent.getLongExtra(EMPLOYEE_ID, -1))
        args.putInt(StaffSalaryFragment.typeKey, type)
        fragment.arguments = args
        return fragment
    }

    /** The ratio on the wheel of SetAmountDialog: N CBP of every 100 are offset by wages. */
    private fun pickRatio() {
        val dialog = SetAmountDialog(this)
        // Converts the current ratio to a whole percent: 0.255 gives round(25.5) = 26. With no
        // bean loaded yet, the wheel starts at 0.
        dialog.setShowNum(Math.round((presenter.bean?.ratio ?: 0.0) * 100).toInt())
        // Converts back to a fraction: picking 30 sends a ratio of 0.3.
        dialog.onConfirmClick = { num -> presenter.confirm(ratio = num / 100.0, baseActivity = this, type = TYPE_RATIO) }
        dialog.show()
    }

    /** The quota in CBP; an empty field sends nothing. */
    private fun edit(type: Int) {
        val content = LayoutInflater.from(this).inflate(R.layout.dialog_staff_quote, null)
        val dialog = AlertDialog.Builder(this).setView(content).show()
        val field = content.findViewById<EditText>(R.id.et_phone)
        field.setHint(R.string.staff_wage_input_quota)
        content.findViewById<View>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        content.findViewById<View>(R.id.btn_send).setOnClickListener {
            val value = field.text.toString().trim()
            // Blank input after trimming leaves the dialog open and sends nothing.
            if (TextUtils.isEmpty(value)) return@setOnClickListener
            // Text such as "12a" shows a format-error toast and keeps the dialog open; "12.5" is
            // sent as 12.5.
            val number = value.toDoubleOrNull()
            if (number == null) {
                ToastUtils.show(getString(R.string.tips_input_format_error))
                return@setOnClickListener
            }
            // The dialog closes only once a valid number has been read.
            dialog.dismiss()
            // The quota click always passes TYPE_QUOTE here, while pickRatio passes TYPE_RATIO
            // with a ratio instead of a quote.
            presenter.confirm(quote = number, baseActivity = this, type = type)
        }
    }

    override fun queryEmployeeInfoSuccess(data: RspStaffInfoBean) {
        findViewById<TextView>(R.id.tv_name).text = data.nickname
        findViewById<TextView>(R.id.tv_phone).text = data.phone
        findViewById<TextView>(R.id.tv_consumed).text = getString(R.string.staff_wage_consumed, PriceUtils.formatPrice(data.consumed))
        showWage(data)
    }

    private fun showWage(data: RspStaffInfoBean) {
        findViewById<TextView>(R.id.tv_quota).text = getString(R.string.staff_wage_quota, PriceUtils.formatPrice(data.shareLimit))
        // A null ratio shows as 0, and 0.4 shows as formatDecimal(40.0).
        findViewById<TextView>(R.id.tv_ratio).text = getString(R.string.staff_wage_ratio_of, PriceUtils.formatDecimal((data.ratio ?: 0.0) * 100))
    }

    override fun shareQuoteSuccess(info: ReqFamilyBuyInfo, type: Int) {
        ToastUtils.show(getString(R.string.salary_offset_setting_success))
        // Redraws from the presenter's bean; neither info nor type is used.
        presenter.bean?.let { showWage(it) }
    }

    companion object {
        /**
         * These tell confirm which of the two fields is being set.
         */
        const val TYPE_QUOTE = 1
        const val TYPE_RATIO = 2
        private const val EMPLOYEE_ID = "employeeId"

        @JvmStatic
        fun start(context: Context, employeeId: Long) {
            context.startActivity(Intent(context, StaffInfoAct::class.java).putExtra(EMPLOYEE_ID, employeeId))
        }
    }
}
