/*
 * Lists the tasks the user's shop has published, one page of results at a time, in a titled
 * recycler page. The showList extension wires the recycler to the adapter and asks for later pages
 * through queryMyTask(page, false). initData loads the first page with the presenter's defaults.
 * Results and load-more failures come back through the View2 callbacks.
 */
package com.zalletia.hobay.function.home.taskcenter.mytask

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp

/**
 * The tasks (red packets) the user's shop handed out, ten a page: what each asks, the red packets
 * left, the days left or finished.
 */
class MyTaskAct : BaseActivity(), TaskCenterContract.View2 {

    private val presenter = TaskCenterPresenter()
    private val adapter = TaskItemAdapter()

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.my_task)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.showList(adapter) { page -> presenter.queryMyTask(page, false) }
    }

    override fun initData() {
        presenter.queryMyTask()
    }

    override fun queryMyTaskSuccess(data: RspSearchInfo<MyTaskResp>?, isMore: Boolean) {
        showData(data, isMore, adapter)
    }

    override fun queryMyTaskError(isMore: Boolean) {
        // Only a failed later page is passed to the adapter; a failed first page changes nothing
        // here.
        if (isMore) adapter.loadMoreFail()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyTaskAct::class.java))
        }
    }
}
