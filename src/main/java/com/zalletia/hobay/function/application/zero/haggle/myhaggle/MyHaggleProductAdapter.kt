/*
 * Binds haggle items to list rows and runs a shared one-second countdown. Each Handler tick lowers
 * every processing item's remaining milliseconds, reports items at or below zero through
 * onTimeOver, then rewrites the hour, minute and second fields of rows registered in holderMap.
 * convert registers each bound row and chooses, by status, which buttons, timer and label it
 * shows. setNewData restarts the tick chain, and destroy stops it.
 */
package com.zalletia.hobay.function.application.zero.haggle.myhaggle

import android.os.Handler
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class MyHaggleProductAdapter : BaseQuickAdapter<RspMyHaggleListItem, BaseViewHolder>(R.layout.item_my_haggle_product) {


    /**
     * Invoked on every tick for each item that still counts as processing with remaining time at
     * or below zero; the adapter never changes that item's status itself.
     */
    var onTimeOver: ((RspMyHaggleListItem) -> Unit)? = null
    /**
     * Keyed by holder, so a recycled holder is re-pointed to its new item in convert and each
     * visible row redraws only its current item.
     */
    private val holderMap = HashMap<BaseViewHolder, RspMyHaggleListItem>()

    private val MSG_COUNT_DOWN = 1

    // Counts down every item once per second
    val handle = object : Handler() {
        // Uses the looper of the thread that built the adapter. Each tick decrements, then
        // redraws, then posts the next tick, so one start keeps it running until its messages are
        // removed.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            msg?.let {
                // Loops over a copy, so onTimeOver can change the adapter's data without
                // disturbing this iteration.
                for (item in data.toList()) {
                    if (item.isProcessing()) {
                        item.remainderTime = item.remainderTime - 1000
                        if (item.remainderTime <= 0) {
                            onTimeOver?.let {
                                it(item)
                            }
                        }
                    }
                }
                for (entry in holderMap.entries) {
                    val item = entry.value
                    // Rows whose time has run out are skipped and keep the last digits drawn.
                    if (item.isProcessing() && item.remainderTime > 0) {
                        setTime(entry.key, item)
                    }
                }
                sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000)
            }
        }
    }

    override fun convert(holder: BaseViewHolder?, item: RspMyHaggleListItem?) {
        // The nullable parameters come from the library signature; a null holder or item leaves
        // the row as it was.
        if (holder == null || item == null) return
        // Registers the row to be redrawn on each countdown tick.
        holderMap[holder] = item
        // Taps on these two buttons go to the adapter's child-click listener rather than being
        // handled here.
        holder.addOnClickListener(R.id.tv_left)
            .addOnClickListener(R.id.tv_right)
        val iv_product = holder.getView<ImageView>(R.id.iv_img)
        ImageLoader.loadImage(iv_product, item.mainImage)
        holder.setText(R.id.tv_title, item.title)
        val tv_count = holder.getView<TextView>(R.id.tv_price)
        PriceUtils.showPrice(item.price, tv_count)
        // Only status 1 or 2 shows the timer, and it is filled at once so the row is right before
        // the next tick; every other status hides it.
        when (item.status) {
            0 -> {
                setGone(true, holder.getView(R.id.tv_right))
                setGone(true, holder.getView(R.id.tv_left))
                setGone(true, holder.getView(R.id.ll_time))
                setGone(false, holder.getView(R.id.tv_over_time))
                holder.setText(R.id.tv_over_time, "未开始")
            }
            1, 2 -> {
                setGone(false, holder.getView(R.id.tv_right))
                holder.setText(R.id.tv_right, "继续砍价")
                setGone(true, holder.getView(R.id.tv_left))
                setGone(false, holder.getView(R.id.ll_time))
                setGone(true, holder.getView(R.id.tv_over_time))
                //显示时间
                setTime(holder, item)
            }
            3 -> {
                setGone(false, holder.getView(R.id.tv_right))
                holder.setText(R.id.tv_right, "炫耀一下")
                setGone(false, holder.getView(R.id.tv_left))
                setGone(true, holder.getView(R.id.ll_time))
                setGone(true, holder.getView(R.id.tv_over_time))
            }
            4 -> {
                setGone(false, holder.getView(R.id.tv_right))
                holder.setText(R.id.tv_right, "再砍一次")
                setGone(true, holder.getView(R.id.tv_left))
                setGone(true, holder.getView(R.id.ll_time))
                setGone(false, holder.getView(R.id.tv_over_time))
                holder.setText(R.id.tv_over_time, "砍价已过期")
            }
            else -> {
                setGone(true, holder.getView(R.id.tv_right))
                setGone(true, holder.getView(R.id.tv_left))
                setGone(true, holder.getView(R.id.ll_time))
                setGone(false, holder.getView(R.id.tv_over_time))
                holder.setText(R.id.tv_over_time, "未知商品")
            }
        }
    }

    /**
     * The first tick arrives one second after this call.
     */
    fun start() {
        handle.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000)
    }

    /**
     * A null token clears every pending tick, so the countdown stays stopped until start runs
     * again.
     */
    fun destroy() {
        handle.removeCallbacksAndMessages(null)
    }

    override fun setNewData(data: MutableList<RspMyHaggleListItem>?) {
        super.setNewData(data)
        // Cancelling before starting keeps a single tick chain; otherwise each reload would add a
        // chain and items would lose several seconds per real second.
        destroy()
        start()
    }

    /**
     * Splits milliseconds into two-digit fields, e.g. 3,725,000 gives hour 1, minute 125,000 /
     * 60,000 = 2, second 5,000 / 1000 = 5, shown as 01, 02, 05. Hours do not wrap at 24, so 100 or
     * more prints three digits.
     */
    private fun setTime(holder: BaseViewHolder, item: RspMyHaggleListItem) {
        var total = item.remainderTime
        val hour = total / 1000 / 60 / 60
        val min = (total % (1000 * 60 * 60)) / 1000 / 60
        val second = (total % (1000 * 60)) / 1000
        val h = String.format("%02d", hour)
        holder.setText(R.id.tv_hour, h)
        val m = String.format("%02d", min)
        holder.setText(R.id.tv_min, m)
        val s = String.format("%02d", second)
        holder.setText(R.id.tv_second, s)
    }

}
