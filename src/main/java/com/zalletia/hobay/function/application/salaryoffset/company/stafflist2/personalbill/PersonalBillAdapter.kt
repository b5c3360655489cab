/*
 * Binds each staff bill record to one row of the item_personalbill layout, showing a label, a
 * month-day time and an amount. A cancelled record with positive money is shown as a refund with a
 * leading minus; otherwise the label comes from the record type.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.staff.RspStaffBill
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import kotlin.math.abs

class PersonalBillAdapter : BaseQuickAdapter<RspStaffBill, BaseViewHolder>(R.layout.item_personalbill) {
    override fun convert(helper: BaseViewHolder?, item: RspStaffBill?) {
        if (helper == null || item == null) return
        var customName = ""
        // The sign is dropped here, so money -12.5 and 12.5 give the same text; only the refund
        // branch puts a minus back.
        var consume = PriceUtils.formatPrice(abs(item.money)).toString()
        if (item.cancelType != 0 && item.money > 0) {
            customName = "退款"
            consume = "-$consume"
        } else {
            when (item.type) {
                2 -> customName = "商品交易"
                6 -> customName = "入会费"
                20 -> customName = "转账"
                36 -> customName = "优惠券"
            }
        }
        helper.setText(R.id.tv_name, customName)
                .setText(R.id.tv_time, DateUtils.format(item.date, "MM-dd HH:mm"))
                .setText(R.id.tv_consume, consume)
    }
}
