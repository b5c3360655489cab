/*
 * Binds each row of an auction-management list, and the adapter's type decides which texts,
 * buttons and listeners a row shows. For every row, convert fills the image, name, guarantee
 * amount and starting price. One branch per type then sets the state label, its colour, the first
 * button and a time line. All button taps go to the listener given through setListener. The
 * running-auction branch also calls updateCountdown, which fills the day, hour and minute views
 * from the time left and reports expiry or the final stretch back to the listener.
 */
package com.zalletia.hobay.function.application.auction.manage

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * type stays fixed for the adapter's life and is compared against AuctionManageFragKT.CHECK,
 * START, DOING and FINISHED; any other value gives an empty state label and only the formatted
 * time.
 */
class AuctionManageAdapterKT(val type: Int) : BaseQuickAdapter<AuctionManageResp, BaseViewHolder>(R.layout.item_auction_manage) {

    /**
     * Null until setListener is called; every call goes through ?. so taps and countdown events
     * are dropped while it is null.
     */
    private var listener: AuctionManageClickListener? = null

    override fun convert(helper: BaseViewHolder, item: AuctionManageResp) {
        val iv_pic = helper.getView<ImageView>(cn.tanpinhui.R.id.iv_pic)
        val btn_first = helper.getView<Button>(cn.tanpinhui.R.id.btn_first)
        val btn_delete = helper.getView<Button>(cn.tanpinhui.R.id.btn_delete)
        // Reset on each bind because the branches below may set these to GONE on a reused row.
        btn_first.visibility = View.VISIBLE
        btn_delete.visibility = View.VISIBLE

        ImageLoader.loadImage(iv_pic, item.imgeUrl)
        helper.setText(cn.tanpinhui.R.id.tv_name, item.name)
        //担保额
        val tv_guarantee_amount = helper.getView<TextView>(R.id.tv_guarantee_amount)
        tv_guarantee_amount.typeface = PriceUtils.getNumberTypeface()
        tv_guarantee_amount.text = "担保额 " + PriceUtils.formatPrice(PriceUtils.formatDecimal(item.securityPayment))
        //价格
        val price = helper.getView<TextView>(R.id.tv_start_price)
        PriceUtils.showPrice(item.price, price)
        helper.setText(R.id.price, "起拍价")

        btn_delete.setOnClickListener {
            // layoutPosition is read when the tap happens, not at bind time, so it reflects the
            // row's current place in the list.
            listener?.delete(type, helper.layoutPosition, item.id)
        }

        //1、待提交/待审核 2、未开始  3、进行中 4、已完成/已流拍
        //状态
        val tv_state = helper.getView<TextView>(cn.tanpinhui.R.id.tv_state)
        // The bottom time line is time_text when that is non-empty, otherwise formatDate(time)
        // followed by type_time; only the START branch with timeStatus 0 fills time_text.
        var state_text = ""
        //时间
        var time_text = ""
        var time = 0L
        var type_time = "结束"
        if (type == AuctionManageFragKT.CHECK) {//待提交/待审核
            val line_info = helper.getView<View>(R.id.line_info)
            val tv_fail = helper.getView<TextView>(R.id.tv_fail)
            // checkStatus 0 shows the rejection note and the last review time; any other value
            // counts as awaiting review and hides the first button.
            if (item.checkStatus == 0) {//未通过
                tv_state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
                tv_fail.text = String.format("未通过原因 %s", item.checkNote)
                line_info.visibility = View.VISIBLE
                tv_fail.visibility = View.VISIBLE
                time = item.checkTime//上次审核时间
                type_time = "审核"
                btn_first.setText(R.string.edit)
                state_text = "未通过"
            } else { //待审核
                tv_state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.login_gray))
                line_info.visibility = View.INVISIBLE
                tv_fail.visibility = View.GONE
                btn_first.visibility = View.GONE
                // Shows the later of the two stamps; on a tie the creation time and its label are
                // used.
                if (item.updateTime > item.createTime) {
                    time = item.updateTime//上次提交时间
                    type_time = "更新"
                } else {
                    time = item.createTime
                    type_time = "创建"
                }
                state_text = "待审核"
            }
            btn_first.setOnClickListener {
                listener?.edit(item.id)
            }
        } else if (type == AuctionManageFragKT.START) {//未开始
            // timeStatus 0 offers the start button and the expected window; other values hide both
            // buttons and show beginTime.
            if (item.timeStatus == 0) {
                btn_first.text = "开拍"
                btn_first.setOnClickListener {
                    listener?.start(item)
                }
                tv_state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.login_gray))
                time_text = "预期时间 " + DateUtils.formatDate(item.preBeginTime) + " 至 " + DateUtils.formatDate(item.preEndTime)
                state_text = "未开拍"
                type_time = ""
            } else {
                btn_first.visibility = View.GONE
                btn_delete.visibility = View.GONE
                tv_state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
                time = item.beginTime
                type_time = "开始"
                state_text = "等待开拍"
            }
        } else if (type == AuctionManageFragKT.DOING) {//进行中
            val rl_time = helper.getView<View>(R.id.rl_time)
            rl_time.visibility = View.VISIBLE
            // Countdown views are filled only for running auctions, and the price label switches
            // to the current price.
            updateCountdown(helper, item)
            helper.setText(R.id.price, "当前价")
            PriceUtils.showPrice(item.currentPrice, price)
            btn_first.visibility = View.GONE
            btn_delete.visibility = View.GONE
            time = item.endTime
            type_time = "结束"
            state_text = "拍卖中"
        } else if (type == AuctionManageFragKT.FINISHED) {//已完成
            // Falls back to preEndTime when endTime is zero or negative.
            time = if (item.endTime > 0) item.endTime else item.preEndTime
            if (item.bId == 0L) {//流拍
                state_text = "已流拍"
                btn_first.visibility = View.GONE
            } else {
                // unsaleable 1 hides the order button, though its text and tap handler are still
                // set.
                if (item.unsaleable == 1) {
                    btn_first.visibility = View.GONE
                }
                state_text = "已成交"
                btn_first.text = "订单"
                btn_first.setOnClickListener {
                    listener?.order(item.orderId, item.bId)
                }
            }
        } else {
            type_time = ""
        }
        tv_state.text = state_text
        var s2 = ""
        if (TextUtils.isEmpty(time_text)) {
            s2 = DateUtils.formatDate(time) + " " + type_time
        } else {
            s2 = time_text
        }
        helper.setText(cn.tanpinhui.R.id.tv_time, s2)
    }

    fun setListener(listener: AuctionManageClickListener) {
        this.listener = listener
    }

    /**
     * 更新结束时间
     */
    fun updateCountdown(helper: BaseViewHolder, item: AuctionManageResp) {
        //转换天数格式
        val tv_day = helper.getView<TextView>(R.id.tv_day)
        val tv_hour = helper.getView<TextView>(cn.tanpinhui.R.id.tv_hour)
        val tv_min = helper.getView<TextView>(R.id.tv_min)
        // Time left is capped at item.time: with endTime three hours away and item.time one hour,
        // the countdown shows one hour.
        var time = item.endTime - System.currentTimeMillis()
        if (time > item.time) {
            time = item.time
        }
        // At or past the end the views keep their old text and the listener is asked to refresh
        // the running list.
        if (time <= 0) {
            listener?.refreshDoing()
        } else {
            val time_s = DateUtils.splitDuration(time)
            // When element 0 is zero and element 1 is at most 1, the three views shift one step to
            // elements 1 to 3, and the listener gets secondCutdown on every such update.
            if (time_s[0] == 0L && time_s[1] <= 1) {//不足两小时时显示时分秒
                tv_day.text = formatTwoDigits(time_s[1])
                tv_hour.text = formatTwoDigits(time_s[2])
                val s = formatTwoDigits(time_s[3])
                tv_min.text = s
                listener?.secondCutdown()
            } else {
                tv_day.text = formatTwoDigits(time_s[0])
                tv_hour.text = formatTwoDigits(time_s[1])
                val s = formatTwoDigits(time_s[2])
                tv_min.text = s
            }
        }
    }

    /**
     * Pads to two digits: 7 gives "07", 0 or negative gives "00", 123 stays "123".
     */
    private fun formatTwoDigits(number: Long): String {
        if (number <= 0L) {
            return "00"
        } else if (number < 10) {
            return "0$number"
        }
        return number.toString()
    }

}
