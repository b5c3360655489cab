/*
 * Binds each coupon of the user's voucher list to a row, with the constructor's type deciding
 * which tab's action area every row shows. convert passes each row to bindCoupon, which calls
 * showRight first and then fills the scope badge, the time-left label, the title, the price, the
 * spending threshold and the date range.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.vouchercenter.MyCouponDetailResp
import com.zalletia.hobay.function.home.vouchercenter.list.VoucherCenterTabs
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.ruffian.library.widget.RTextView

/**
 * type is compared against the VoucherCenterTabs status constants; a value matching none of them
 * leaves the action views as the layout or a recycled row left them.
 */
class VoucherCenterMeAdapter(val type: Int) : BaseQuickAdapter<MyCouponDetailResp, BaseViewHolder>(R.layout.item_vouchercenter_me) {

    override fun convert(holder: BaseViewHolder?, item: MyCouponDetailResp?) = bindCoupon(holder, item)


    protected fun bindCoupon(holder: BaseViewHolder?, resp: MyCouponDetailResp?) {
        if (holder == null || resp == null) return
        showRight(holder, resp, type)

        val view = holder.getView<RTextView>(R.id.tvType)
        // Scope 1 gets the blue text and background pair; any other scope value, including 0, gets
        // the green pair.
        if (resp.scope == 1L) {
            holder.setText(R.id.tvType, "全店")
            holder.setTextColor(R.id.tvType, mContext.resources.getColor(R.color.color_41aaec))
            view.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dff1fe))
        } else {
            holder.setText(R.id.tvType, "指定")
            holder.setTextColor(R.id.tvType, mContext.resources.getColor(R.color.color_60cd6a))
            view.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dbf8db))
        }

        val l = resp.endTime - System.currentTimeMillis()
        if (l >= 0) {
            holder.setVisible(R.id.tvRemain, true)
            // days, hours and minutes left
            val ls = DateUtils.toDayHourMinute(l)
            // The largest non-zero unit is shown and raised by one, so 2 days 5 hours left shows 3
            // days and 30 minutes left shows 31 minutes.
            if (ls[0] > 0) {
                holder.setText(R.id.tvRemain, "剩余${ls[0] + 1}天")
            } else if (ls[1] > 0) {
                holder.setText(R.id.tvRemain, "剩余${ls[1] + 1}时")
            } else {
                holder.setText(R.id.tvRemain, "剩余${ls[2] + 1}分")
            }
        } else {
            // Coupons whose endTime has already passed hide the label instead of showing a
            // negative count.
            holder.setVisible(R.id.tvRemain, false)
        }

        holder.setText(R.id.tvTitle, "限购[${resp.storeName}]店铺商品")
        PriceUtils.setPrice(resp.amount, holder.getView(R.id.tvPrice))
        holder.setText(R.id.tvFullReduce, "满${resp.needAmount}可用")

        holder.setText(R.id.tvTime, "${DateUtils.format(resp.createTime, "yyyy.MM.dd")}-${DateUtils.format(resp.overTime, "yyyy.MM.dd")}")
    }

    fun showRight(helper: BaseViewHolder, item: MyCouponDetailResp, status: Int) {
        when (status) {
        //未使用
            VoucherCenterTabs.unusedStatus -> {
                helper.setVisible(R.id.tvUse, true)
                helper.setVisible(R.id.tvFinish, false)
                // Only unused coupons register the use button for child clicks, so the host's item
                // child click listener fires only on this tab.
                helper.addOnClickListener(R.id.tvUse)
            }
        //已使用
            VoucherCenterTabs.usedStatus -> {
                helper.setVisible(R.id.tvUse, false)
                helper.setVisible(R.id.tvFinish, true)
                helper.setBackgroundRes(R.id.tvFinish, R.drawable.ic_vouchercenter_isused)
            }
        //已过期
            VoucherCenterTabs.expiredStatus -> {
                helper.setVisible(R.id.tvUse, false)
                helper.setVisible(R.id.tvFinish, true)
                helper.setBackgroundRes(R.id.tvFinish, R.drawable.ic_vouchercenter_isovertimer)
            }
        }

    }

}
