package com.zalletia.hobay.function.application.salaryoffset.company

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.TitleListActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffList
import com.zalletia.hobay.utils.PriceUtils

/**
 * The company's staff and the wages paid to them in barter credit (工资冲抵货款).
 */
class SalaryOffsetCompanyAct : TitleListActivity<RspStaffList>(R.string.pay_wages) {

    override fun row(item: RspStaffList): Array<String?> = arrayOf(
        item.name,
        item.phone,
        PriceUtils.formatPrice(item.salary)
    )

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
