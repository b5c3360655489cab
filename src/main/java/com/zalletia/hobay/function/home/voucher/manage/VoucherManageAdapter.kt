/*
 * Binds one published coupon to each list row: a status icon from the current time, scope styling,
 * a price or free label, two formatted time ranges and a remaining count. BaseQuickAdapter calls
 * convert for every row, and convert delegates to bindCoupon. A new toggle listener is set on each
 * bind, so a reused row always controls its own time section.
 */
package com.zalletia.hobay.function.home.voucher.manage

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.SpanTextBuilder
import com.ruffian.library.widget.RTextView

class VoucherManageAdapter : BaseQuickAdapter<MyPublishCouponResp, BaseViewHolder>(R.layout.item_vouchercenter_manage) {

    override fun convert(helper: BaseViewHolder?, coupon: MyPublishCouponResp?) {
        bindCoupon(helper, coupon)
    }

    protected fun bindCoupon(helper: BaseViewHolder?, resp: MyPublishCouponResp?) {
        // If either the holder or the item is null, nothing is bound.
        if (helper == null || resp == null) {
            return
        }
        val currentDate = System.currentTimeMillis()
        // Times are epoch milliseconds, compared with the current time. After endTime the row
        // shows the ended icon, before startTime the upcoming one, and anywhere in between the
        // ongoing one.
        if (currentDate > resp.endTime) {
            helper.setBackgroundRes(R.id.ivStatus, R.drawable.ic_vouchercenterme_ed)
        } else if (currentDate < resp.startTime) {
            helper.setBackgroundRes(R.id.ivStatus, R.drawable.ic_vouchercenterme_prev)

        } else {
            helper.setBackgroundRes(R.id.ivStatus, R.drawable.ic_vouchercenterme_ing)
        }
        val rTextView = helper.getView<RTextView>(R.id.tvType)
        // Only scope 1 gets the first label and palette. Every other value, including unknown
        // ones, gets the second label and palette.
        if (resp.scope == 1) {
            helper.setBackgroundRes(R.id.ll1, R.drawable.ic_vouchercenterme_all)
            helper.setText(R.id.tvType, "全店")
            helper.setTextColor(R.id.tvType, mContext.getResources().getColor(R.color.color_41aaec))
            rTextView.helper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_dff1fe))
        } else {
            helper.setBackgroundRes(R.id.ll1, R.drawable.ic_vouchercenterme_point)
            helper.setText(R.id.tvType, "指定")
            helper.setTextColor(R.id.tvType, mContext.getResources().getColor(R.color.color_60cd6a))
            rTextView.helper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_dbf8db))
        }
        // Type 1 shows a fixed label instead of a price, but amount is still shown below.
        if (resp.type == 1L) {
            helper.setText(R.id.tvPrice, "免费券")
        } else {
            PriceUtils.setPrice(resp.price, helper.getView<TextView>(R.id.tvPrice))
        }
        helper.setText(R.id.tvFull, "满" + resp.needAmount + "可用")
        val starTime = DateUtils.format(resp.startTime, "yyyy.MM.dd HH:mm")
        val endTime = DateUtils.format(resp.endTime, "yyyy.MM.dd HH:mm")
        // The use period reuses startTime as its start, so both ranges begin at the same moment.
        val overTime = DateUtils.format(resp.overTime, "yyyy.MM.dd HH:mm")
        helper.setText(R.id.tvRecieveTime, "领取时间$starTime-$endTime")
        helper.setText(R.id.tvUseTime, "使用期限$starTime-$overTime")
        helper.setText(R.id.tv2, "每人可领${resp.eachNum}张")
        PriceUtils.setPrice(resp.amount, helper.getView<TextView>(R.id.tvPrice2))
        // The remaining count is num minus useNum, clamped at zero. For example, num 10 and useNum
        // 12 show as 0/10, not -2/10.
        val num = if (resp.num - resp.useNum >= 0) (resp.num - resp.useNum).toString() else "0"
        // Only the remaining count is coloured. The "/total" suffix keeps the default colour.
        helper.setText(R.id.tvNum, SpanTextBuilder.from(mContext, "数量").append(num).setForegroundColor(mContext.getResources().getColor(R.color.hobay_red)).append("/${resp.num}").create())
        val imageView: ImageView = helper.getView(R.id.ivSwitch)
        val view: View = helper.getView(R.id.viewClick)
        val llShowTime: LinearLayout = helper.getView(R.id.llShowTime)
        // Tapping viewClick, not the icon itself, expands or collapses llShowTime.
        view.setOnClickListener(ShowTimeToggleListener(llShowTime, imageView))
    }

}
