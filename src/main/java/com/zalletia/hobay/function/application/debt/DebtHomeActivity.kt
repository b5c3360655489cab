package com.zalletia.hobay.function.application.debt

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.TitleListActivity
import com.zalletia.hobay.data.response.debt.info.DebtListResponse
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * The goods owed to the user (欠货).
 */
class DebtHomeActivity : TitleListActivity<DebtListResponse.Debt>(R.string.debt) {

    override fun row(item: DebtListResponse.Debt): Array<String?> = arrayOf(
        item.debtorName,
        DateUtils.formatDate(item.createTime, "yyyy-MM-dd"),
        PriceUtils.formatPrice(item.amount)
    )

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
