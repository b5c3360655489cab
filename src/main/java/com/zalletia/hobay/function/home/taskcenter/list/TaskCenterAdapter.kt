/*
 * Binds each TaskResp to an item_taskcenter_list row. The status value decides which views are
 * visible and which badge is shown, and the text fields are then filled from the same item.
 * markTaskFinished changes a row's data in place and redraws the list, so the next bind shows the
 * finished badge.
 */
package com.zalletia.hobay.function.home.taskcenter.list

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.taskcenter.TaskResp
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.SpanTextBuilder

class TaskCenterAdapter : BaseQuickAdapter<TaskResp, BaseViewHolder>(R.layout.item_taskcenter_list) {

    /**
     * Compared against category: 1 shows the cash label and any other value shows 易贝.
     */
    val typeCash = 1
    val typeCoupon = 2

    public override fun convert(helper: BaseViewHolder?, item: TaskResp?) {

        bindTask(helper, item)

    }

    protected fun bindTask(helper: BaseViewHolder?, resp: TaskResp?) {
        // Rows with a null holder or item are skipped and left unbound.
        if (helper == null || resp == null) return
        // Both states 1 and -1/-2 set every visibility, so a recycled row never keeps a badge from
        // an earlier item; any other status is shown as ended.
        when (resp.status) {// 1: 已完成

            1 -> {
                helper.setVisible(cn.tanpinhui.R.id.tvFinish, true)
                helper.setVisible(R.id.tvDay, false)
                helper.setVisible(cn.tanpinhui.R.id.tv3, false)
                // Finished and ended rows share tvFinish and differ only in its background.
                helper.setBackgroundRes(cn.tanpinhui.R.id.tvFinish, R.drawable.ic_taskcenter_finish)
            }
            -1 -> {
                helper.setVisible(cn.tanpinhui.R.id.tvFinish, false)
                helper.setVisible(R.id.tvDay, true)
                helper.setVisible(cn.tanpinhui.R.id.tv3, true)
            }
            -2 -> {
                helper.setVisible(cn.tanpinhui.R.id.tvFinish, false)
                helper.setVisible(R.id.tvDay, true)
                helper.setVisible(cn.tanpinhui.R.id.tv3, true)
            }
            else -> {
                helper.setVisible(cn.tanpinhui.R.id.tvFinish, true)
                helper.setVisible(R.id.tvDay, false)
                helper.setVisible(cn.tanpinhui.R.id.tv3, false)
                helper.setBackgroundRes(cn.tanpinhui.R.id.tvFinish, R.drawable.ic_taskcenter_end)
            }
        }
        // Example: availableNum 3 gives "剩余3个红包", with only the 3 drawn in white.
        val span = SpanTextBuilder.from(mContext, "剩余")
                .append(resp.availableNum.toString()).setForegroundColor(mContext.resources.getColor(R.color.white)).append("个红包").create()
        // taskType 1 is the follow-shop task, and any other type is treated as a share task.
        helper.setText(cn.tanpinhui.R.id.tvTitle, if (resp.taskType == 1) "关注商家领红包" else "分享到“微信朋友圈”可领取红包")
        val view = helper.getView<TextView>(cn.tanpinhui.R.id.tvNum)
        PriceUtils.showPrice(resp.amount, view)
        helper.setText(R.id.tvCategory, if (resp.category == typeCash) "  现金  " else "易贝")
        helper.setText(cn.tanpinhui.R.id.tvRemain, span)
        // Example: remainderDays 5 shows "5天".
        helper.setText(R.id.tvDay, resp.remainderDays.toString() + "天")


    }

    /**
     * 标记任务已完成
     *
     * @param position
     * @param num 可用红包个数
     */
    fun markTaskFinished(position: Int, num: Long) {
        // position must be a valid index into data, or the lookup throws.
        data[position].status = 1
        // A negative num leaves the count as it is, so callers can pass -1 to only change the
        // status.
        if (num >= 0) {
            data[position].availableNum = num
        }
        notifyDataSetChanged()
    }
}
