/*
 * Pairs each presenter call of the task detail page with the View2 show method that answers it.
 * isDialog defaults to true; the page passes false when it reloads the detail after taking or
 * finishing a task.
 */
package com.zalletia.hobay.function.home.taskcenter.detail

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.taskcenter.FinishTaskResp
import com.zalletia.hobay.data.response.taskcenter.MinProductResp
import com.zalletia.hobay.data.response.taskcenter.TakeTaskResp
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp

interface TaskDetailContract {

    interface View2 : BaseView {
        fun showTaskDetail(data: TaskDetailResp)
        fun showTakeTask(data: TakeTaskResp)
        fun showFinishTask(data: FinishTaskResp)
        fun showMinProduct(data: MinProductResp)
    }

    interface Presenter {
        fun queryTaskDetail(isDialog: Boolean = true)
        fun takeTask(isDialog: Boolean = true)
        fun finishTask(isDialog: Boolean = true)
        fun loadMinProduct(id: Long, isDialog: Boolean = true)
    }
}
