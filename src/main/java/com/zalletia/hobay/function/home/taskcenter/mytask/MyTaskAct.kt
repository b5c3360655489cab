package com.zalletia.hobay.function.home.taskcenter.mytask

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp

/**
 * The tasks (red packets) the user's shop handed out, ten a page.
 */
class MyTaskAct : BaseActivity() {

    private val presenter = BasePresenter<MyTaskAct>()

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
        recycler.layoutManager = LinearLayoutManager(this)
        adapter.setOnLoadMoreListener({ load(adapter.data.size / 10 + 1) }, recycler)
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
    }

    override fun initData() {
        load(1)
    }

    private fun load(page: Int) {
        presenter.request(presenter.hobayApi.queryMyTasks(page, 10),
                BasePresenter.SuccessCallback2<RspSearchInfo<MyTaskResp>> { showData(it, page > 1, adapter) },
                BasePresenter.ErrorCallback { if (page > 1) adapter.loadMoreFail() }, page == 1)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyTaskAct::class.java))
        }
    }
}
