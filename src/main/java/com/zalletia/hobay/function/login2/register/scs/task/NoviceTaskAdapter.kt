/*
 * Fills each row of the novice-task list with its icon, bolded title, signed reward amount and
 * description, plus a finish button whose label, enabled state and gradient background depend on
 * the task's finishStatus. The finish button is registered as a child click target, so taps reach
 * the adapter's item-child click listener rather than the row.
 */
package com.zalletia.hobay.function.login2.register.scs.task

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.login.RspNewTaskBean
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.getDp

/**
 * 新手任务列表
 */
class NoviceTaskAdapter(data: List<RspNewTaskBean>?) : BaseQuickAdapter<RspNewTaskBean, BaseViewHolder>(R.layout.item_novice_task, data) {
    /**
     * Both arguments may be null. In that case bindItem leaves the row untouched.
     */
    override fun convert(helper: BaseViewHolder?, item: RspNewTaskBean?) {
        bindItem(helper, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, bean: RspNewTaskBean?) {
        if (holder != null && bean != null) {
            //点击完成
            holder.addOnClickListener(R.id.tv_finish)
            holder.setImageResource(R.id.iv_icon, bean.icon)
            holder.setText(R.id.tv_title, bean.title ?: "")
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            // Rows are recycled, so the fake-bold flag stays set after the first bind. The check
            // only avoids setting it again.
            if (tvTitle.paint?.isFakeBoldText == false) {
                tvTitle.paint?.isFakeBoldText = true
            }
            // A null result from formatPrice becomes an empty string, leaving "+" followed
            // directly by amountType.
            holder.setText(R.id.tv_amount, "+${PriceUtils.formatPrice(bean.amount) ?: ""}${bean.amountType}")
            holder.setText(R.id.tv_des, bean.description ?: "")
            val tvFinish = holder.getView<TextView>(R.id.tv_finish)
            // This runs on every bind because a recycled view may still be disabled from an
            // earlier status-2 row.
            if (!tvFinish.isEnabled) {
                tvFinish.isEnabled = true
            }
            //状态,0去完成，1领取奖励，2已完成
            val colors: IntArray
            var text = "去完成"
            // Status 1 gives a blue gradient with the reward label. Status 2 gives a grey gradient
            // with the done label and disables the button. Status -1 and any other value keep the
            // default label with the orange-to-red gradient.
            when (bean.finishStatus) {
                -1 -> {
                    colors = intArrayOf(ContextCompat.getColor(mContext, R.color.FF8338), ContextCompat.getColor(mContext, R.color.F55C4D))
                }
                1 -> {
                    text = "领取奖励"
                    colors = intArrayOf(ContextCompat.getColor(mContext, R.color.color_38ABFF), ContextCompat.getColor(mContext, R.color.color_4D8EF5))
                }
                2 -> {
                    tvFinish.isEnabled = false
                    text = "已完成"
                    colors = intArrayOf(ContextCompat.getColor(mContext, R.color.DBDBDB), ContextCompat.getColor(mContext, R.color.CBCBCB))
                }
                else -> {
                    colors = intArrayOf(ContextCompat.getColor(mContext, R.color.FF8338), ContextCompat.getColor(mContext, R.color.F55C4D))
                }
            }
            val drawable: GradientDrawable

            // A fresh drawable is built per bind, so rows never share one mutable background. Its
            // corners use a 26dp radius.
            drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.cornerRadius = getDp(26f)
            tvFinish.background = drawable
            tvFinish.text = text

        }
    }

}
