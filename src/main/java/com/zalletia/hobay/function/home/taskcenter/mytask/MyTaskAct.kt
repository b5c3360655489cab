package com.zalletia.hobay.function.home.taskcenter.mytask

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.TitleListActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp

/**
 * The tasks (red packets) the user's shop handed out, ten a page.
 */
class MyTaskAct : TitleListActivity<MyTaskResp>(R.string.my_task) {

    override val paged = true

    override fun createAdapter() = TaskItemAdapter()

    override fun load(page: Int) {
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
