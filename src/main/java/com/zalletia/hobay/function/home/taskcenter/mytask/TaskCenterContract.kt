/*
 * Declares the contract for the my-task list: the presenter loads a page of tasks, and the view
 * receives the result or failure, flagged by whether it was a later page.
 */
package com.zalletia.hobay.function.home.taskcenter.mytask

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp

interface TaskCenterContract {
    interface View2 : BaseView {
        fun queryMyTaskSuccess(data: RspSearchInfo<MyTaskResp>?, isMore: Boolean)

        fun queryMyTaskError(isMore: Boolean)
    }

    interface Presenter {
        fun queryMyTask(currentPage: Int = 1, isDialog: Boolean = true)
    }
}
