/*
 * Loads a page of 10 tasks. With the default userId of -1 it loads all tasks, and otherwise the
 * tasks sent by that user. Both branches report currentPage > 1 as isMore.
 */
package com.zalletia.hobay.function.home.taskcenter.list

import com.zalletia.hobay.base.presenter.BasePresenter

class TaskCenterListPresenter(val userId: Long = -1) : BasePresenter<TaskCenterListContract.View2>(), TaskCenterListContract.Presenter {

    override fun loadTasks(currentPage: Int, isDialog: Boolean) {

        if (userId == -1L) {

            request(hobayApi.queryAllTasks(currentPage, 10), {

                // Page 1 is reported with isMore false, and every later page with true.
                view.showTasks(it, currentPage > 1)

            }, {

                view.showTasksError(currentPage > 1)

            }, isDialog)
        } else {
            request(hobayApi.queryMySentTasks(userId, currentPage, 10), {
                view.showTasks(it, currentPage > 1)

            }, {
                view.showTasksError(currentPage > 1)

            }, isDialog)

        }
    }
}
