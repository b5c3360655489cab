/*
 * Binds each task record to a row of the task-center list; convert delegates to bindTask, which
 * switches between a remaining-days countdown and a finished badge, then fills the title, amount,
 * category and remaining count.
 */
package com.zalletia.hobay.function.home.taskcenter.mytask

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.SpanTextBuilder

class TaskItemAdapter : BaseQuickAdapter<MyTaskResp, BaseViewHolder>(R.layout.item_taskcenter_list) {

    val firstType = 1
    val secondType = 2

    override fun convert(helper: BaseViewHolder, item: MyTaskResp) {
        bindTask(helper, item)
    }

    protected fun bindTask(holder: BaseViewHolder?, resp: MyTaskResp?) {
        // A null holder or item leaves the row untouched.
        if (holder != null && resp != null) {

            // Only status 2 counts as finished; any other status shows the countdown, e.g.
            // remainderDays 3 renders as 3 plus the day suffix.
            if (resp.status != 2) {
                holder.setVisible(cn.tanpinhui.R.id.tvFinish, false)
                holder.setVisible(R.id.tvDay, true)
                holder.setVisible(cn.tanpinhui.R.id.tv3, true)
                holder.setText(R.id.tvDay, resp.remainderDays.toString() + "天")
            } else {
                holder.setVisible(cn.tanpinhui.R.id.tvFinish, true)
                holder.setVisible(R.id.tvDay, false)
                holder.setVisible(cn.tanpinhui.R.id.tv3, false)
                holder.setBackgroundRes(
                    cn.tanpinhui.R.id.tvFinish, R.drawable.ic_taskcenter_end
                )
            }

            val str = resp.availableNum.toString()
            // Builds a three-part span in which only the count is colored white, e.g. availableNum
            // 5 gives the prefix, a white 5 and the suffix.
            val builder = SpanTextBuilder.create(mContext, "剩余")
                .append(str).setForegroundColor(mContext.resources.getColor(R.color.white))
                .append("个红包").build()

            // taskType 1 selects the first title; every other value falls back to the second.
            holder.setText(
                cn.tanpinhui.R.id.tvTitle,
                if (resp.taskType == 1) "关注我的店铺，可以领取一个红包" else "分享到“微信朋友圈”可领取红包"
            )
            val tvNum = holder.getView<TextView>(cn.tanpinhui.R.id.tvNum)
            tvNum.text = PriceUtils.formatPrice(resp.amount, true)

            // A category equal to firstType (1) shows the padded first label; any other value
            // shows the second.
            holder.setText(R.id.tvCategory, if (resp.category == firstType) "  现金  " else "易贝")

            holder.setText(cn.tanpinhui.R.id.tvRemain, builder)
        }

    }
}
