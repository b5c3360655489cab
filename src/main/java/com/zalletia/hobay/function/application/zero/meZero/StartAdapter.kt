/*
 * Binds each bargain product row, choosing one of three time states by comparing the current clock
 * with beginTime and endTime. An ended item shows a label, a running item shows a day, hour and
 * minute countdown plus a share button, and a future item shows its formatted start time. Share
 * clicks go to the listener.
 */
package com.zalletia.hobay.function.application.zero.meZero

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class StartAdapter(val listener: MeZeroClickListener) : BaseQuickAdapter<PublishZeroBean, BaseViewHolder>(R.layout.item_zero_start) {

    override fun convert(helper: BaseViewHolder, item: PublishZeroBean) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: PublishZeroBean) {
        helper.setText(R.id.tv_title, item.title)
        val shareView = helper.getView<View>(R.id.btn_share)

        // Share button and countdown are only shown while the bargain is running
        var goneCommonView = true

        // The end check comes first, so any item whose endTime has passed shows as ended. The
        // clock is read only at bind time, so the countdown does not change until the row is bound
        // again.
        if (System.currentTimeMillis() >= item.endTime) {
            helper.setText(R.id.tv_time, "已结束")
        } else if (System.currentTimeMillis() >= item.beginTime) {
            goneCommonView = false
            // Any diff field that is null is shown as 00 by formatTwoDigits.
            val diff = DateUtils.getTimeDiff(System.currentTimeMillis(), item.endTime)
            helper.setText(R.id.tv_time, "后结束")
            helper.setText(R.id.tv_over_day, formatTwoDigits(diff.day))
            helper.setText(R.id.tv_over_hour, formatTwoDigits(diff.hour))
            helper.setText(R.id.tv_over_min, formatTwoDigits(diff.minute))
        } else {
            helper.setText(R.id.tv_time, StringBuilder().append(DateUtils.formatDate(item.beginTime, "yyyy-MM-dd HH:mm")).append("  ").append("开始砍价").toString())
        }

        // goneCommonView stays true for ended and not-yet-started items, so only running items
        // keep the share button and countdown group.
        setGone(goneCommonView, shareView, helper.getView(R.id.group))
        PriceUtils.setPrice(item.price, helper.getView(R.id.tv_price))
        ImageLoader.loadImage(helper.getView<android.widget.ImageView>(R.id.iv_pic), item.imgUrl)
        // A new listener is set on every bind, so a recycled row always shares the item it now
        // shows.
        shareView.setOnClickListener { listener.onShareClick(item) }
    }

    private fun formatTwoDigits(l: Long?): String {
        if (l == null) return "00"
        // Only values below 10 are padded: 5 becomes "05", while 12 stays "12".
        return if (l < 10) "0$l" else "$l"
    }
}
