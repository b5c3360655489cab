package com.zalletia.hobay.function.huanBusiness.mian

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.home.message.DishonestyResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.source.MessageBean
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.setGone

/**
 * Binds the notice, logistics and dishonesty rows of item_head_message. itemView is inflated
 * unattached, so the caller must add it.
 */
class HuanHeaderHelper(val act: BaseActivity, parent: ViewGroup) {
    val itemView: View = LayoutInflater.from(act).inflate(R.layout.item_head_message, parent, false)

    //通知
    private val tvNoticeTime = itemView.findViewById<TextView>(cn.tanpinhui.R.id.tv_time)
    private val tvNoticeDes = itemView.findViewById<TextView>(cn.tanpinhui.R.id.tv_desc)
    private val tvNoticeUnreaed = itemView.findViewById<TextView>(R.id.msg_num)

    //物流信息
    private val tvLogisticsTime = itemView.findViewById<TextView>(R.id.tv_time2)
    private val tvLogisticsDes = itemView.findViewById<TextView>(R.id.tv_desc2)
    private val tvLogisticsUnRead = itemView.findViewById<TextView>(R.id.msg_num2)

    //失信
    private val tvDishonestyTime = itemView.findViewById<TextView>(R.id.tv_time3)
    private val tvDishonestyDes = itemView.findViewById<TextView>(R.id.tv_desc3)

    /**
     * These are read at click time, so they can be assigned after construction.
     */
    var noticeClick: View.OnClickListener? = null
    var logisticsClick: View.OnClickListener? = null
    var dishonestyClick: View.OnClickListener? = null

    init {
        val noticeView = itemView.findViewById<View>(R.id.rl1)
        noticeView?.setOnClickListener { noticeClick?.onClick(it) }
        val logisticsView = itemView.findViewById<View>(R.id.rl2)
        logisticsView?.setOnClickListener { logisticsClick?.onClick(it) }
        val dishonestyView = itemView.findViewById<View>(R.id.rl3)
        dishonestyView?.setOnClickListener { dishonestyClick?.onClick(it) }
        // Checked once at construction; a later config change won't show or hide the row.
        if (Environmental.getBean2().hideDishonesty) {
            setGone(true, dishonestyView)
        }
    }


    fun setNotice(message: MessageBean?) {
        // A null message blanks the texts but leaves the row visible, unlike the other rows.
        message?.run {
            tvNoticeTime.text = DateUtils.format(sendTime, "yyyy-MM-dd HH:mm")
            tvNoticeDes.text = content
        } ?: run {
            tvNoticeTime.text = ""
            tvNoticeDes.text = ""
        }
    }

    fun setLogistics(mDelivery: OrdersDetailBean?) {
        mDelivery?.run {
            setGone(false, tvLogisticsTime, tvLogisticsDes)
            tvLogisticsTime.text = DateUtils.format(updateTime, "yyyy-MM-dd HH:mm")

            val shows = ordersDetailsForShows
            // Only the first shown detail names the product; otherwise the description keeps its
            // previous text.
            if (shows != null && shows[0] != null) {
                tvLogisticsDes.text = String.format("订单已发货!您购买的[%s]", shows[0].productName)
            }
        } ?: run {
            setGone(true, tvLogisticsTime, tvLogisticsDes)
        }
    }

    fun setDishonesty(mDishonesty: DishonestyResp?) {
        mDishonesty?.run {
            setGone(false, tvDishonestyTime, tvDishonestyDes)
            tvDishonestyTime.text = DateUtils.format(createTime, "yyyy-MM-dd")
            // A createTime of zero or less blanks the date, replacing the formatted value.
            if (createTime <= 0) {
                tvDishonestyTime.text = ""
            }
            tvDishonestyDes.text = name
        } ?: run {
            setGone(true, tvDishonestyTime, tvDishonestyDes)
        }
    }

    fun setNoticeNum(num: Int) {
        // A count of zero or less hides the badge rather than showing 0.
        if (num <= 0) {
            setGone(true, tvNoticeUnreaed)
        } else {
            setGone(false, tvNoticeUnreaed)
            tvNoticeUnreaed.text = num.toString()
        }
    }


    fun setLogistcsNum(num: Int) {
        // Same rule as setNoticeNum, applied to the logistics badge.
        if (num <= 0) {
            setGone(true, tvLogisticsUnRead)
        } else {
            setGone(false, tvLogisticsUnRead)
            tvLogisticsUnRead.text = num.toString()
        }
    }
}
