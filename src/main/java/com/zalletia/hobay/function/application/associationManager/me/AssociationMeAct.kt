package com.zalletia.hobay.function.application.associationManager.me

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.TitleListActivity
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.buassociataion.RspJoinInfo

/**
 * The business associations the user's company has joined or applied to.
 */
class AssociationMeAct : TitleListActivity<RspJoinInfo>(R.string.business_association) {

    override fun row(item: RspJoinInfo): Array<String?> = arrayOf(
        item.associationName,
        when (item.status) { 1 -> "已加入"; -1 -> "未通过"; else -> "审核中" },
        null
    )

    override fun initData() {
        presenter.request(presenter.api().myAddAssociationsByStatus, BasePresenter.SuccessCallback2<ResultResponse<List<RspJoinInfo>>> { adapter.setNewData(it?.result) }, true)
    }

    companion object {
        /**
         * @param tab 0 the associations joined, 1 the orders; both show the joined ones here
         * @param newTask whether the page opens in a task of its own (from a notification)
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, tab: Int = 0, newTask: Boolean = false) {
            val intent = Intent(context, AssociationMeAct::class.java).putExtra("tab", tab)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
