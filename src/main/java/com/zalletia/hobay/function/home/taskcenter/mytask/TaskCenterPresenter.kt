/*
 * Fetches one page of the user's tasks, ten per page, through the base presenter's request helper
 * and hands the outcome to the attached view.
 */
package com.zalletia.hobay.function.home.taskcenter.mytask

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp

class TaskCenterPresenter : BasePresenter<TaskCenterContract.View2>(),
    TaskCenterContract.Presenter {

    override fun queryMyTask(currentPage: Int, isDialog: Boolean) {
        super.request(
            hobayApi.queryMyTasks(currentPage, 10),
            object : SuccessCallback2<RspSearchInfo<MyTaskResp>?> {
                override fun onSuccess(o: RspSearchInfo<MyTaskResp>?) {
                    showResult(o as RspSearchInfo<MyTaskResp>?)
                }

                fun showResult(info: RspSearchInfo<MyTaskResp>?) {
                    // isMore is true only for pages beyond the first, e.g. page 1 gives false and
                    // page 2 gives true; the error path passes the same flag.
                    mView.queryMyTaskSuccess(info, currentPage > 1)
                }
            },
            object : ErrorCallback {
                override fun onError(s: String?) {
                    mView.queryMyTaskError(currentPage > 1)
                }

            }, isDialog
        )
    }
}
