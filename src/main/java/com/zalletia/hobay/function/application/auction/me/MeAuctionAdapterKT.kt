/*
 * Binds each MeAuctionResp into a row of item_auction_manage, with the list mode fixed by the
 * constructor's type and compared against MeAuctionFrag.JOIN, FINISH and HAVE. convert first makes
 * both buttons visible and fills the image and name. It then sets the button texts, click
 * handlers, a status label and a suffix appended to the formatted time, all according to the mode.
 * Price and guarantee amount are filled last. Button clicks go to the listener passed to
 * setListener, and do nothing until one is set.
 */
package com.zalletia.hobay.function.application.auction.me

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.auction.MeAuctionResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

class MeAuctionAdapterKT(val type: Int) : BaseQuickAdapter<MeAuctionResp, BaseViewHolder>(R.layout.item_auction_manage) {

    /**
     * The click lambdas read this field when clicked, not when bound, so a listener set after
     * binding still receives clicks.
     */
    private var listener: MeAuctionClickListener? = null


    fun setListener(l: MeAuctionClickListener) {
        listener = l
    }

    override fun convert(helper: BaseViewHolder, item: MeAuctionResp) {
        val ivImage = helper.getView<ImageView>(R.id.iv_pic)
        val btnFirst = helper.getView<Button>(R.id.btn_first)
        val btnSecond = helper.getView<Button>(R.id.btn_delete)
        // Rows are recycled, so visibility is restored on every bind before a mode hides a button;
        // otherwise a button hidden for one item would stay hidden for the next.
        btnFirst.visibility = View.VISIBLE
        btnSecond.visibility = View.VISIBLE
        ImageLoader.loadImage(ivImage, item.imgeUrl)
        helper.setText(R.id.tv_name, item.name)
        var state = ""
        var date = ""
        // If type matches none of the three modes, state and date stay empty and both buttons keep
        // their default text and no new handlers.
        when (type) {
            MeAuctionFrag.JOIN -> {
                date = " 结束"
                btnFirst.visibility = View.GONE
                btnSecond.text = "出价"
                btnSecond.setOnClickListener {
                    listener?.bid(item.id)
                }
                // Status 1 enables bidding and status 2 disables it with a start suffix; any other
                // status leaves the state label empty and drops the suffix.
                if (item.status == 1) {
                    btnSecond.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
                    btnSecond.isEnabled = true
                    state = "正在进行"
                } else if (item.status == 2) {
                    btnSecond.isEnabled = false
                    state = "等待开拍"
                    date = " 开始"
                    btnSecond.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.line_gray))
                } else {
                    date = ""
                }
            }
            MeAuctionFrag.FINISH -> {
                state = "已结束"
                date = " 结束"
                btnFirst.visibility = View.GONE
                btnSecond.visibility = View.GONE
            }
            MeAuctionFrag.HAVE -> {
                date = " 得拍"
                btnFirst.text = "付款"
                btnSecond.text = "查看"
                btnSecond.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
                btnFirst.setTextColor(Color.WHITE)
                btnFirst.setBackgroundResource(R.drawable.selector_red_btn_bg_radio)
                btnSecond.setOnClickListener {
                    listener?.lookOrder(item.orderId, item.bId)
                }
                btnFirst.setOnClickListener {
                    listener?.payment(item.orderId, item.bId)
                }
                if (item.payStatus == 1) {
                    btnFirst.visibility = View.GONE
                    state = "已付款"
                } else if (item.payStatus == -1) {
                    // The later of the response's nowTime and the device clock is compared with
                    // item.time.
                    var nowTime = item.nowTime
                    var currentTime = System.currentTimeMillis()
                    if(currentTime > nowTime) {
                        nowTime = currentTime
                    }
                    // Unpaid for more than three days: the order is closed
                    if (nowTime - item.time > 1000 * 60 * 60 * 24 * 3) {
                        btnFirst.visibility = View.GONE
                        state = "关闭订单"
                    } else {
                        state = "待付款"
                    }
                }
            }
        }
        helper.setText(R.id.tv_state, state)
        helper.setText(R.id.tv_time, DateUtils.formatTime(item.time) + date)

        val tvPrice = helper.getView<TextView>(R.id.price)
        PriceUtils.setPrice(item.price, tvPrice)
        // This local shadows the constructor's type; refund values other than 1 or 2 leave it
        // empty, so the guarantee text ends in a space.
        var type = ""
        if(item.refund == 1){
            type = "(已释放)"
        }else if(item.refund == 2){
            type = "(已扣除)"
        }

        val tvEndSoonTime = helper.getView<TextView>(R.id.tv_guarantee_amount)
        tvEndSoonTime.typeface = PriceUtils.getPriceTypeface()
        tvEndSoonTime.text = "担保额 ${PriceUtils.toDisplayText(PriceUtils.formatPrice(item.securityPayment))} $type"


    }

}
