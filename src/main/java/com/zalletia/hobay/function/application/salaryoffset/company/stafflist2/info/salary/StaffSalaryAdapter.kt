/*
 * Binds each row of one employee's welfare or salary history, choosing the fields by the item's
 * runtime class. Both kinds share one row layout. The date and the time are both taken from
 * createTime, and the content text is built separately for each kind.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salary

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.staff.RspMySalary
import com.zalletia.hobay.data.response.staff.RspMyWeal
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

class StaffSalaryAdapter(val type: Int) : BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(R.layout.item_staffinfo_salary) {
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // A null holder or item leaves the row untouched.
        if (helper != null && item != null) {
            // tv_reason visibility is set on every bind because rows are recycled. Without this, a
            // note from an earlier row could stay visible.
            val reason = helper.getView<TextView>(cn.tanpinhui.R.id.tv_reason)
            if (item is RspMyWeal) {
                helper.setText(cn.tanpinhui.R.id.tv_date, DateUtils.format(item.createTime, "yyyy-MM-dd"))
                helper.setText(cn.tanpinhui.R.id.tv_time, DateUtils.format(item.createTime, "HH:mm"))
                // Welfare rows show the cbp amount formatted as a price.
                helper.setText(cn.tanpinhui.R.id.tv_content, PriceUtils.formatPrice(item.cbp))
                if (TextUtils.isEmpty(item.note)) {
                    reason.visibility = View.GONE
                } else {
                    reason.visibility = View.VISIBLE
                    helper.setText(cn.tanpinhui.R.id.tv_reason, item.note)
                }
            } else if (item is RspMySalary) {
                helper.setText(cn.tanpinhui.R.id.tv_date, DateUtils.format(item.createTime, "yyyy-MM-dd"))
                helper.setText(cn.tanpinhui.R.id.tv_time, DateUtils.format(item.createTime, "HH:mm"))
                reason.visibility = View.GONE
                // Salary type 1 shows the share limit as a price, and type 2 shows the ratio as a
                // fraction of 100.
                when (item.type) {
                    1 -> {
                        helper.setText(cn.tanpinhui.R.id.tv_content, "设置额度" + PriceUtils.formatPrice(item.shareLimit))
                    }
                    2 -> {
                        // Going through toString keeps the decimal as printed, not the double's
                        // binary expansion. A ratio of 0.15 moves to 15 and reads "15/100", while
                        // 0.155 becomes 15 because toInt truncates.
                        helper.setText(cn.tanpinhui.R.id.tv_content, "设置比例" + BigDecimal(item.ratio.toString()).movePointRight(2).toInt() + "/100")
                    }
                }
            }
        }
    }
}
