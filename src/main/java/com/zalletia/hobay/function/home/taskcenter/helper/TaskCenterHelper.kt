package com.zalletia.hobay.function.home.taskcenter.helper

import android.os.Bundle
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.home.taskcenter.detail.TaskDetailFrag

/**
 * Opens a task's page; a list that gives the row's position gets it back with the red packets
 * left once the task is done (TaskDetailFrag.RESULT_*).
 */
class TaskCenterHelper {

    fun show(fragment: BaseFragment, taskId: Long, position: Int = -1) {
        val bundle = Bundle()
        bundle.putLong(TaskDetailFrag.KEY_TASK_ID, taskId)
        bundle.putInt(TaskDetailFrag.KEY_POSITION, position)
        fragment.start("任务详情", TaskDetailFrag::class.java, bundle, REQUEST_DETAIL)
    }

    companion object {
        const val REQUEST_DETAIL = 21

        @JvmField
        val helper = TaskCenterHelper()
    }
}
