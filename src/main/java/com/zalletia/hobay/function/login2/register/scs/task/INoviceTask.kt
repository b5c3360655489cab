package com.zalletia.hobay.function.login2.register.scs.task

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.login.RspNewTaskBean
import com.zalletia.hobay.data.response.main.home.CustomizeResp

/**
 * The newcomer's tasks: the list, the ad above it, taking a task's reward and binding WeChat.
 */
interface INoviceTask {
    interface View : BaseView {
        fun showAdImage(url: String)

        fun hideAd()

        fun showNewTasks(list: MutableList<RspNewTaskBean>?)

        fun showReward(taskId: Long)

        fun showRewardError()
    }

    interface Presenter {
        var adInfo: CustomizeResp?

        fun getNewTaskList()

        fun receiveReward(taskId: Long)

        fun bind(uuid: String)
    }
}
