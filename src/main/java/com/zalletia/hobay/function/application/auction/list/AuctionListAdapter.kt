/*
 * Binds each auction record to a list row and picks one of two states by comparing the current
 * time with beginTime. Started auctions show the end time, the current price and a bid label.
 * Auctions that have not started show the start time, the starting price and a start label. The
 * state's color tints the price text and fills a rounded button background built by
 * createBackground. getItemCount adjusts the base adapter's count while an empty view is shown.
 */
package com.zalletia.hobay.function.application.auction.list

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

class AuctionListAdapter : BaseQuickAdapter<AuctionListResp, BaseViewHolder>(R.layout.item_auction_list) {

    /**
     * 绑定View和Data
     */
    override fun convert(helper: BaseViewHolder, item: AuctionListResp) {
        val iv = helper.getView<ImageView>(R.id.iv_pic)
        // Only the first image is used; with no image the picture is cleared.
        if (item.auctionOlProductImages != null && item.auctionOlProductImages?.size!! > 0) {
            val images = item.auctionOlProductImages
            val img = images?.get(0)
            ImageLoader.loadImage(iv, img?.imgUrl)
        } else {
            ImageLoader.loadImage(iv, null)
        }

        val btn = helper.getView<TextView>(R.id.btn_click)
        var color = 0
        val time: String
        var price: String?
        if (System.currentTimeMillis() > item.beginTime) {
            //立即出价
            color = ContextCompat.getColor(App.getInstance(), R.color.hobay_red)
            time = DateUtils.formatTime(item.endTime) + "结束" + "  " + "围观" + item.browserNum + "次"
            // 当前价
            val toLong = if (item.currentPrice > 0) item.currentPrice else item.price
            price = PriceUtils.convertPrice(toLong)
            price = "当前价 " + PriceUtils.formatPrice(price)
            btn.text = "立即出价"
        } else {
            time = DateUtils.formatTime(item.beginTime) + "开始" + "  " + "围观" + item.browserNum + "次"
            // 起拍价
            price = PriceUtils.convertPrice(item.price)
            price = "起拍价 " + PriceUtils.formatPrice(price)
            color = ContextCompat.getColor(App.getInstance(), R.color.color_41aaec)
            btn.text = "马上开始"
        }
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        tvPrice.typeface = PriceUtils.getTypeface()
        helper.setText(R.id.tv_name, item.name)
        tvPrice.text = price
        helper.setText(R.id.tv_time, time)
        tvPrice.setTextColor(color)
        // A new background is set on every bind, so a recycled row never keeps the other state's
        // color.
        btn.setBackgroundDrawable(createBackground(color))

    }

    /**
     * The 3dp radius is converted to pixels and truncated to an Int before it is applied.
     */
    private fun createBackground(color: Int): Drawable {
        val radius = DensityUtils.dpToPx(3f).toInt()
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = radius.toFloat()
        return drawable
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // Example: a base count of 2 with one empty view returns 1; every other combination is
        // returned unchanged.
        return if (super.getEmptyViewCount() == 1 && count == 2) count - 1 else count
    }
}
