/*
 * Shows the task centre list ten tasks to a page and opens a task's detail from a row. Rows are
 * opened through TaskCenterHelper together with their position. The result of a finished task
 * comes back in onActivityResult, which updates that row from the red packets left instead of
 * reloading the list. The presenter answers through showTasks and showTasksError.
 */
package com.zalletia.hobay.function.home.taskcenter.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.TaskResp
import com.zalletia.hobay.function.home.taskcenter.detail.TaskDetailFrag
import com.zalletia.hobay.function.home.taskcenter.helper.TaskCenterHelper
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterAdapter
import com.zalletia.hobay.function.home.taskcenter.publish.TaskCenterPublishAct
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterListContract
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterListPresenter

/**
 * The tasks of the task centre, ten a page; a task opens its page, and comes back done;
 * 发布任务 publishes one.
 */
class TaskCenterFragment : BaseFragment(), TaskCenterListContract.View2 {

    private val presenter = TaskCenterListPresenter()
    private val adapter = TaskCenterAdapter()

    override fun bindRxPresenter(): TaskCenterListPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_taskcenter

    override fun configViews() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.rv)
        recycler.layoutManager = LinearLayoutManager(mContext)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next page is worked out from the rows held: 20 rows ask for page 3, and 10 rows
            // ask for page 2.
            presenter.loadTasks(adapter.data.size / 10 + 1, false)
        }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            TaskCenterHelper.helper.show(this, adapter.data[position].id, position)
        }
        recycler.adapter = adapter
        requireView().findViewById<View>(R.id.tvPublishTask).setOnClickListener { TaskCenterPublishAct.start(this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val position = data?.getIntExtra(TaskDetailFrag.KEY_POSITION, -1) ?: -1
        // data is non-null past this check, because a null intent leaves position at -1, which
        // falls outside the indices; the index check also drops any position beyond the current
        // rows.
        if (requestCode == TaskCenterHelper.REQUEST_DETAIL && resultCode == Activity.RESULT_OK && position in adapter.data.indices) {
            adapter.markTaskFinished(position, data!!.getLongExtra(TaskDetailFrag.RESULT_AVAILABLE, -1))
        }
    }

    override fun initData() {
        presenter.loadTasks()
    }

    override fun showTasks(data: RspSearchInfo<TaskResp>?, isMore: Boolean) {
        showData(data, isMore, adapter)
    }

    override fun showTasksError(isMore: Boolean) {
        // A failed first page leaves the adapter as it is; only a failed later page is reported to
        // it through loadMoreFail.
        if (isMore) adapter.loadMoreFail()
    }
}
