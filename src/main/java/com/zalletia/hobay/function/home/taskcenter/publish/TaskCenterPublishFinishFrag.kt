/*
 * Screen shown after a task is published; it gets the task id through its arguments bundle. Both
 * buttons close the screen. One of them first opens the task through TaskCenterHelper, but only
 * when an id was passed.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.home.taskcenter.helper.TaskCenterHelper
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_taskcenter_punishfinish.*

class TaskCenterPublishFinishFrag : BaseFragment() {

    companion object Factory {

        @JvmStatic
        fun start(baseAct: BaseActivity, taskId: Long) {
            val bundle = Bundle()
            bundle.putLong("taskId", taskId)

            baseAct.startFragment(
                baseAct.getString(R.string.system_hint),
                TaskCenterPublishFinishFrag::class.java, bundle
            )
        }
    }

    // -1 marks a missing id, and the field keeps it until configViews reads the arguments.
    var taskId = -1L

    override fun getLayoutResId(): Int = R.layout.frag_taskcenter_punishfinish

    override fun initData() {

    }

    override fun configViews() {
        // Falls back to -1 both when the fragment has no arguments and when the key is absent.
        taskId = arguments?.getLong("taskId", -1L) ?: -1L

        tvLook.setOnClickListener {
            // With no valid id, show an error and close the screen instead of opening the task.
            if (taskId == -1L) {
                ToastUtils.show("获取数据失败, 请重试")
                popBack()
                return@setOnClickListener
            }
            TaskCenterHelper.helper.show(this, taskId)
            popBack()
        }

        tvFinish.setOnClickListener {
            popBack()
        }
    }
}
