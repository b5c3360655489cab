/*
 * Contract for the task list screen. The presenter loads a page, by default page 1 with a dialog.
 * The view gets either the page or an error, each flagged with isMore.
 */
package com.zalletia.hobay.function.home.taskcenter.list

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.TaskResp

interface TaskCenterListContract {

    interface View2 : BaseView {
        //获取任务列表
        fun showTasks(data: RspSearchInfo<TaskResp>?, isMore: Boolean)
        fun showTasksError(isMore: Boolean)
    }

    interface Presenter {
        //获取任务列表
        fun loadTasks(currentPage: Int = 1, isDialog: Boolean = true)
    }
}
