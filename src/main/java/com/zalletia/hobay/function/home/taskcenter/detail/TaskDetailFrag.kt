/*
 * Binds a task's detail to the page and drives its single action button through three states:
 * take, do and done. The presenter is built from the task id and the list position in the
 * arguments. It loads the detail and keeps it in taskDetailResp, which the button and chat
 * handlers read. Taking or finishing a task reloads the detail quietly. Finishing also sets the
 * activity result, which the task list reads to update that row.
 */
package com.zalletia.hobay.function.home.taskcenter.detail

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.taskcenter.FinishTaskResp
import com.zalletia.hobay.data.response.taskcenter.MinProductResp
import com.zalletia.hobay.data.response.taskcenter.TakeTaskResp
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils

/**
 * A task of the task centre: the shop, what it asks (follow the shop, or share a product to WeChat
 * Moments), the red packet and how many are left. The user takes it, does it, and gets the red
 * packet; "联系商家" opens a chat with the shop.
 */
class TaskDetailFrag : BaseFragment(), TaskDetailContract.View2 {

    lateinit var presenter: TaskDetailPresenter

    override fun bindRxPresenter(): BasePresenter<*> {
        // A missing argument gives -1 for both id and position; the list ignores a result whose
        // position is -1.
        presenter = TaskDetailPresenter(arguments?.getLong(KEY_TASK_ID, -1L) ?: -1L)
        presenter.position = arguments?.getInt(KEY_POSITION, -1) ?: -1
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_taskcenter_detail

    private fun tv(id: Int) = requireView().findViewById<TextView>(id)

    override fun configViews() {
        tv(R.id.tvTake).setOnClickListener {
            // The button does nothing until the detail has loaded.
            val task = presenter.taskDetailResp ?: return@setOnClickListener
            // takeStatus 0 takes the task and 1 does it; for any other value, such as 2 (done),
            // there is no action.
            when (task.takeStatus) {
                0 -> presenter.takeTask()
                // the share task shares its product; the follow task follows the shop as it is done
                1 -> if (task.taskType == 1) presenter.finishTask() else presenter.loadMinProduct(task.productId)
            }
        }
        tv(R.id.tvChat).setOnClickListener {
            presenter.taskDetailResp?.let { presenter.chatWithShop(baseActivity, it) }
        }
    }

    override fun initData() {
        presenter.queryTaskDetail()
    }

    override fun showTaskDetail(data: TaskDetailResp) {
        tv(R.id.tvStore).text = data.storeName
        tv(R.id.tvTaskTitle).text = if (data.taskType == 1) "关注商家领红包" else "分享到“微信朋友圈”可领取红包"
        tv(R.id.tvAmount).text = PriceUtils.formatPrice(data.amount, true) + if (data.category == 1) " 现金" else " 易贝"
        tv(R.id.tvRemain).text = "剩余${data.availableNum}个红包，还有${data.remainderDays}天"
        val take = tv(R.id.tvTake)
        // The done state is checked first, so a finished task shows 已完成 even when no red packets
        // are left. An untaken task with none left, or with status other than 1, shows 任务已结束.
        take.text = when {
            data.takeStatus == 2 -> "已完成"
            data.takeStatus == 1 -> if (data.taskType == 1) "关注店铺" else "去分享"
            data.availableNum <= 0 || data.status != 1 -> "任务已结束"
            else -> "领取任务"
        }
        // The button works for a taken task, or for an untaken one while packets remain and status
        // is 1; e.g. takeStatus 0, availableNum 3 and status 1 enable 领取任务.
        take.isEnabled = data.takeStatus == 1 || (data.takeStatus == 0 && data.availableNum > 0 && data.status == 1)
    }

    override fun showTakeTask(data: TakeTaskResp) {
        ToastUtils.show("领取成功")
        presenter.queryTaskDetail(false)
    }

    override fun showFinishTask(data: FinishTaskResp) {
        ToastUtils.show("任务完成，获得红包" + PriceUtils.formatPrice(data.amount, true))
        mActivity.setResult(Activity.RESULT_OK, Intent().putExtra(KEY_POSITION, presenter.position)
                .putExtra(RESULT_AVAILABLE, data.availableNum))
        presenter.queryTaskDetail(false)
    }

    override fun showMinProduct(data: MinProductResp) {
        presenter.shareProduct(baseActivity, data)
    }

    companion object {
        const val KEY_TASK_ID = "taskId"
        const val KEY_POSITION = "position"
        const val RESULT_AVAILABLE = "availableNum"
    }
}
