package com.zalletia.hobay.function.home.taskcenter.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.TaskResp
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterAdapter
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterListContract
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterListPresenter

/**
 * The tasks of the task centre, ten a page.
 */
class TaskCenterFragment : BaseFragment(), TaskCenterListContract.View2 {

    private val presenter = TaskCenterListPresenter()
    private val adapter = TaskCenterAdapter()

    override fun bindRxPresenter(): TaskCenterListPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.common_only_recyclerview

    override fun configViews() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.rv)
        recycler.layoutManager = LinearLayoutManager(mContext)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.loadTasks(adapter.data.size / 10 + 1, false)
        }, recycler)
        recycler.adapter = adapter
    }

    override fun initData() {
        presenter.loadTasks()
    }

    override fun showTasks(data: RspSearchInfo<TaskResp>?, isMore: Boolean) {
        showData(data, isMore, adapter)
    }

    override fun showTasksError(isMore: Boolean) {
        if (isMore) adapter.loadMoreFail()
    }
}
