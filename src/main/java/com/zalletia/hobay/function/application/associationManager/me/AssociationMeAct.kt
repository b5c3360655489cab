package com.zalletia.hobay.function.application.associationManager.me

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
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.buassociataion.RspJoinInfo

/**
 * The business associations the user's company has joined or applied to.
 */
class AssociationMeAct : BaseActivity() {

    private val presenter = BasePresenter<AssociationMeAct>()

    private val adapter = object : BaseQuickAdapter<RspJoinInfo, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: RspJoinInfo) {
            helper.setText(R.id.tv_title, item.associationName ?: "")
            helper.setText(R.id.tv_desc, when (item.status) { 1 -> "已加入"; -1 -> "未通过"; else -> "审核中" })
            helper.setText(R.id.tv_extra, "")
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.business_association)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
    }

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
