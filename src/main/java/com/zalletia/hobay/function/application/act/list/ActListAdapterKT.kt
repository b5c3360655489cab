/*
 * Fills each list row from one ActInfoResponse: title, a begin–end time range, applicant count
 * with heat number, a status line, a price and the first promotion image. The status line is a
 * fixed "passed" string when isOver is 1. Otherwise it is a days/hours/minutes countdown. The
 * countdown runs to a deadline that getMillisTime builds from the end date and the start's time of
 * day. The countdown is rendered through Html.fromHtml from a string resource.
 */
package com.zalletia.hobay.function.application.act.list

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import java.util.Calendar

class ActListAdapterKT : BaseQuickAdapter<ActInfoResponse, BaseViewHolder>(R.layout.item_act_list) {
    /**
     * Milliseconds in a minute; the hour and day units in the countdown are built as multiples of
     * it.
     */
    private val ONE_MINUTE = (60 * 1000).toLong()

    override fun convert(helper: BaseViewHolder, item: ActInfoResponse) {
        val ivActPic = helper.getView<ImageView>(R.id.iv_act_pic)
        val context = ivActPic.context
        helper.setText(R.id.tv_title, item.title)
        helper.setText(
            R.id.tv_time,
            context.getString(
                R.string.time_interval,
                DateUtils.format(item.beginTime, "yyyy/MM/dd HH:mm"),
                DateUtils.format(item.endTime, "yyyy/MM/dd HH:mm")))
        // Shown alone only when totalCount is 0 or less; count 5 with totalCount 20 shows "5/20"
        // instead.
        val s = item.count.toString()
        helper.setText(
            R.id.tv_number,
            context.getString(
                R.string.number_of_applicants,
                if (item.totalCount > 0) item.count.toString() + "/" + item.totalCount else s,
                item.heatNum))
        // isOver 1 forces the passed text without looking at the times; any other value goes
        // through the countdown, which can still return the passed text.
        if (item.isOver == 1) {
            helper.setText(R.id.tv_act_result, R.string.registration_time_has_passed)
        } else {
            helper.setText(R.id.tv_act_result, getCountdownText(context, item.endTime, item.beginTime))
        }
        val priceScope = item.priceScope
        // Exact string match, so a scope such as "0" or "0.0" is handed to PriceUtils instead.
        if (TextUtils.equals("0.00", priceScope)) {
            helper.setText(R.id.tv_price, "免费活动")
        } else {
            PriceUtils.showPrice(priceScope, helper.getView<TextView>(R.id.tv_price))
        }
        // Only the first image is loaded; a null or empty list makes no load call for this row.
        if (item.promotionImages != null && item.promotionImages.size > 0) {
            ImageLoader.loadImage(ivActPic, item.promotionImages[0].imageUrl)
        }
    }

    /**
     * Pads to two digits: 7 gives "07", 0 or negative gives "00", 123 stays "123".
     */
    private fun formatTwoDigits(value: Long): String {
        if (value <= 0) return "00"
        return if (value < 10) "0$value" else value.toString()
    }

    /** Remaining days, hours and minutes until the registration deadline. */
    private fun getCountdownText(context: Context, end: Long, start: Long): CharSequence {
        var end = end
        // The deadline must be computed before end is overwritten with the current time on the
        // next line.
        val millisTime: Long = getMillisTime(end, start)
        end = System.currentTimeMillis()
        var time = millisTime - end
        if (time <= 0) return App.getInstance().getString(R.string.registration_time_has_passed)
        var day: Long = 0
        var hour: Long = 0
        var minute: Long = 0
        // Seconds are dropped: 90,061,000 ms left is 1 day (86,400,000), then 1 hour (3,600,000),
        // then 1 minute, giving "01", "01", "01".
        day = time / (ONE_MINUTE * 60 * 24)
        time -= ONE_MINUTE * 60 * 24 * day
        hour = time / (ONE_MINUTE * 60)
        time -= ONE_MINUTE * 60 * hour
        minute = time / ONE_MINUTE
        return Html.fromHtml(context.getString(R.string.act_time, formatTwoDigits(day), formatTwoDigits(hour), formatTwoDigits(minute)))
    }

    companion object {
        /** Date of [end] combined with the hour and minute of [start]. */
        fun getMillisTime(end: Long, start: Long): Long {
            val beginCalendar = Calendar.getInstance()
            beginCalendar.timeInMillis = start
            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = end
            val actCalendar = Calendar.getInstance()
            // Year, month and date come from end, hour and minute from start, seconds are set to
            // 0; milliseconds are not set here, so they keep the current time's value from
            // getInstance.
            actCalendar[endCalendar[Calendar.YEAR], endCalendar[Calendar.MONTH], endCalendar[Calendar.DATE], beginCalendar[Calendar.HOUR_OF_DAY], beginCalendar[Calendar.MINUTE]] = 0
            return actCalendar.timeInMillis
        }
    }
}
