/*
 * Binds each coupon row of a voucher-center list to one of four right-hand states: counting down
 * to the start, open to claim or buy, already owned, or sold out. convert picks the state from the
 * item's times and counts against the shared currentTime clock, then hands it to showRight.
 * showRight toggles the right-side views and, for live and owned coupons, calls updateFinishStatus
 * to show the time left before endTime. The mutators patch fields in the backing data list and
 * rebind every row, so the next convert pass works out each state again from the new values.
 */
package com.zalletia.hobay.function.home.vouchercenter.list

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.SpanTextBuilder
import com.zalletia.hobay.utils.format
import com.zalletia.hobay.utils.toPercent
import com.zalletia.hobay.view.CircleProgress
import com.ruffian.library.widget.RTextView
import java.math.RoundingMode

class VoucherCenterListAdapter constructor(
        val type: Int = 0
): BaseQuickAdapter<CouponDetailResp, BaseViewHolder>(R.layout.item_vouchercenter_list){

    /**
     * Shared clock for all rows. While it is null, convert returns at once, so rows stay unbound
     * until updateCurrentTime sets it.
     */
    var currentTime: Long? = null

    /**
     * Set through ownCoupon(). It is invoked with the row's layout position, the coupon type and
     * the coupon id when the button of a live coupon is tapped.
     */
    private var ownCoupon: ((Int, Int, Long) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, resp: CouponDetailResp?) {
        holder ?: return
        resp ?: return
        currentTime ?: return
        var currTime = currentTime ?: System.currentTimeMillis()
        // A positive difference means the coupon has not opened yet, and that difference in
        // milliseconds becomes the countdown.
        if (resp.startTime - currTime > 0) { //准备时间
            showRight(holder, resp, true, false, false, false, resp.startTime - currTime)
        } else {
            // Owned wins over sold out. With num = 100 and useNum = 100, ownNum = 1 shows the
            // owned state, while ownNum = 0 falls to the sold-out branch below.
            if (resp.ownNum == resp.eachNum || (resp.ownNum > 0 && resp.useNum == resp.num)) {//已经拥有
                showRight(holder, resp, false, false, true, false)
            } else if (resp.useNum == resp.num) { //已经抢完
                showRight(holder, resp, false, false, false, true)
            } else { //抢券中
                showRight(holder, resp, false, true, false, false)
            }
        }

        val tvType = holder.getView<RTextView>(R.id.tvType)
        // Only scope 1 gets the whole-store label in blue, and every other value gets the
        // designated label in green. Both the text and background colors are set on each bind
        // because rows are recycled.
        if (resp.scope == 1L) { //全店
            holder.setText(R.id.tvType, "全店")
            holder.setTextColor(R.id.tvType, mContext.resources.getColor(R.color.color_41aaec))
            tvType.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dff1fe))
        } else {
            holder.setText(R.id.tvType, "指定")
            holder.setTextColor(R.id.tvType, mContext.resources.getColor(R.color.color_60cd6a))
            tvType.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dbf8db))
        }

        holder.setText(R.id.tvTitle, "限购[${resp.storeName}]店铺商品")
        PriceUtils.showPrice(resp.amount.toDouble(), holder.getView<TextView>(R.id.tvPrice))
        holder.setText(R.id.tvFullReduce, "满${resp.needAmount}可用")
    }

    fun ownCoupon(ownCoupon: ((Int, Int, Long) -> Unit)?) {
        this.ownCoupon = ownCoupon
    }

    // 根据券的状态显示右侧区域
    fun showRight(helper: BaseViewHolder, item: CouponDetailResp, isPrepare:Boolean = false, isActing:Boolean = false, isReceived:Boolean = false, isEnd:Boolean = false, startTimeMillis: Long = 0) {

        val v  = helper.getView<TextView>(R.id.tvRemain)//剩余1天，剩余1小时
        if (isPrepare) {

            helper.setVisible(R.id.cpReceive, false)
            helper.setVisible(R.id.tvReceive, false)
            helper.setVisible(R.id.tvFinish, false)
            helper.setVisible(R.id.tvBuyPriceTxt, false)
            helper.setVisible(R.id.tvBuyPrice, false)
            v.visibility = View.GONE

            helper.setVisible(R.id.tv1, true)
            // The name v is shadowed here by the split countdown, used as days, hours, minutes and
            // seconds at indices 0 to 3.
            val v = DateUtils.splitToDayHourMinSec(startTimeMillis)

            // Over three days, only a day count rounded up by one is shown. For example, 4 days 2
            // hours prints "5 天", with the unit shrunk to 0.8 and greyed.
            if (startTimeMillis > 259200000L) { //超过3天
                helper.setVisible(R.id.tvHour, false)
                helper.setVisible(R.id.tvMinute, false)
                helper.setVisible(R.id.tvSecond, false)
                helper.setVisible(R.id.tv2, false)
                helper.setVisible(R.id.tv3, false)
                val vover3Day  = helper.getView<TextView>(R.id.tvOver3Day)
                helper.setVisible(R.id.tvOver3Day, true)
                val builder = SpanTextBuilder.of(mContext, "${v[0]+1}").append(" 天").setRelativeSize(0.8f).setForegroundColor(mContext.resources.getColor(R.color.color_999999)).build()
                vover3Day.text = builder
            } else {
                helper.setVisible(R.id.tvHour, true)
                helper.setVisible(R.id.tvMinute, true)
                helper.setVisible(R.id.tvSecond, true)
                helper.setVisible(R.id.tv2, true)
                helper.setVisible(R.id.tv3, true)
                helper.setVisible(R.id.tvOver3Day, false)
                // Days fold into the hour cell, so 2 days 5 hours shows 53.
                helper.setText(R.id.tvHour, "${v[0]*24+v[1]}")
                helper.setText(R.id.tvMinute, "${v[2]}")
                helper.setText(R.id.tvSecond, "${v[3]}")
            }

        } else if (isActing) { //抢券中, //立即领取
            helper.setVisible(R.id.tvReceive, true)
            helper.setVisible(R.id.tvFinish, false)
            helper.setVisible(R.id.tv1, false)
            helper.setVisible(R.id.tv2, false)
            helper.setVisible(R.id.tv3, false)
            helper.setVisible(R.id.tvHour, false)
            helper.setVisible(R.id.tvMinute, false)
            helper.setVisible(R.id.tvSecond, false)
            helper.setVisible(R.id.tvOver3Day, false)
            updateFinishStatus(helper, item)

            val receive = helper.getView<RTextView>(R.id.tvReceive)
            // The listener captures this bind's item, while layoutPosition is read at tap time.
            receive.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ownCoupon?.invoke(helper.layoutPosition, item.type, item.id)
                }
            })
            receive?.helper?.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_ff4b00))
            receive?.setTextColor(mContext.resources.getColor(R.color.white))

            // Free coupons show a claim progress ring, and paid ones show their purchase price in
            // its place.
            if (item.type == VoucherCenterTabs.freeType) {
                helper.setVisible(R.id.cpReceive, true)
                helper.setVisible(R.id.tvBuyPriceTxt, false)
                helper.setVisible(R.id.tvBuyPrice, false)
                val p = helper.getView<CircleProgress>(R.id.cpReceive)
                p.setMaxValue(item.num)
                p.setValue(item.useNum)
                // The claimed share is floored to two decimals before toPercent(0). For example,
                // 37 of 120 is 0.3083, which is kept as 0.30.
                p.setUnit((item.useNum.toFloat()/item.num).format(2, RoundingMode.FLOOR).toPercent(0))
                helper.setText(R.id.tvReceive, "立即领取")
            } else if (item.type == VoucherCenterTabs.paidType) {
                helper.setVisible(R.id.cpReceive, false)
                helper.setVisible(R.id.tvBuyPriceTxt, true)
                helper.setVisible(R.id.tvBuyPrice, true)
                PriceUtils.showPrice(item.price.toDouble(), helper.getView<TextView>(R.id.tvBuyPrice))

                helper.setText(R.id.tvReceive, "立即购买")
            }

        } else if (isReceived) { //已领取, //去使用

            helper.setVisible(R.id.cpReceive, false)
            helper.setVisible(R.id.tvReceive, true)
            helper.setVisible(R.id.tvFinish, true)
            helper.setVisible(R.id.tv1, false)
            helper.setVisible(R.id.tv2, false)
            helper.setVisible(R.id.tv3, false)
            helper.setVisible(R.id.tvHour, false)
            helper.setVisible(R.id.tvMinute, false)
            helper.setVisible(R.id.tvSecond, false)
            helper.setVisible(R.id.tvBuyPriceTxt, false)
            helper.setVisible(R.id.tvBuyPrice, false)
            helper.setVisible(R.id.tvOver3Day, false)
            updateFinishStatus(helper, item)
            // This is the same tvFinish view as in the sold-out state; only its background
            // drawable tells the two apart.
            helper.setBackgroundRes(R.id.tvFinish, R.drawable.ic_vouchercenter_got)

            val receive = helper.getView<RTextView>(R.id.tvReceive)
            receive?.helper?.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_dff1fe))
            receive?.setTextColor(mContext.resources.getColor(R.color.color_41aaec))
            helper.setText(R.id.tvReceive, "去使用")
            // Here taps go to the adapter's item-child click listener rather than to ownCoupon.
            helper.addOnClickListener(R.id.tvReceive)

        } else if (isEnd) { //已结束

            helper.setVisible(R.id.cpReceive, false)
            helper.setVisible(R.id.tvReceive, false)
            helper.setVisible(R.id.tvFinish, true)
            helper.setVisible(R.id.tv1, false)
            helper.setVisible(R.id.tv2, false)
            helper.setVisible(R.id.tv3, false)
            helper.setVisible(R.id.tvHour, false)
            helper.setVisible(R.id.tvMinute, false)
            helper.setVisible(R.id.tvSecond, false)
            helper.setBackgroundRes(R.id.tvFinish, R.drawable.ic_vouchercenter_no)
            // tvRemain is hidden directly because this branch never calls updateFinishStatus.
            v.visibility = View.GONE
            helper.setVisible(R.id.tvBuyPriceTxt, false)
            helper.setVisible(R.id.tvBuyPrice, false)
            helper.setVisible(R.id.tvOver3Day, false)
        }

    }

    /**
     * Setting ownNum equal to eachNum satisfies convert's first owned test, so the row switches to
     * the owned state. An out-of-range position throws from the list access.
     */
    fun setOwnNum(position: Int) {//拥有数量置为等于限制数量
        data[position].ownNum = data[position].eachNum
        notifyDataSetChanged()
    }

    /**
     * Copies only the two counters from a fresh response; the times and other fields keep their
     * loaded values.
     */
    fun updateCouponDetail(position: Int, mydata: CouponDetailResp) {
        data[position].ownNum = mydata.ownNum
        data[position].useNum = mydata.useNum
        notifyDataSetChanged()
    }

    /**
     * With ownNum 0 and useNum equal to num, the row lands in the sold-out state, unless eachNum
     * is 0, in which case ownNum == eachNum still marks it owned.
     */
    fun setRemain(position: Int) {//抢完：状态置为 已结束
        data[position].ownNum = 0
        data[position].useNum = data[position].num
        notifyDataSetChanged()
    }

    /**
     * Each call rebinds every row, which advances every countdown and remaining-time label against
     * the new clock.
     */
    fun updateCurrentTime(time: Long) {
        currentTime = time
        notifyDataSetChanged()
    }

    /**
     * Falls back to the system clock when currentTime is null, and shows only the largest nonzero
     * unit, plus one.
     */
    fun updateFinishStatus(helper: BaseViewHolder, item: CouponDetailResp) {
        var currTime = currentTime ?: System.currentTimeMillis()
        val remainMillis = item.endTime - currTime
        val v  = helper.getView<TextView>(R.id.tvRemain)//剩余1天，剩余1小时
        if (remainMillis >= 0) {
            v.visibility = View.VISIBLE
            val result = DateUtils.splitToDayHourMinSec(remainMillis)
            // For example, 1 day 3 hours gives "剩余2天", 2 hours gives "剩余3时", and 40 seconds gives
            // "剩余1分".
            if (result[0] > 0) {
                helper.setText(R.id.tvRemain, "剩余${result[0]+1}天")
            } else if (result[1] > 0) {
                helper.setText(R.id.tvRemain, "剩余${result[1]+1}时")
            } else {
                helper.setText(R.id.tvRemain, "剩余${result[2]+1}分")
            }
        } else {
            // Once endTime has passed, the label is hidden.
            v.visibility = View.GONE
        }
    }

}
