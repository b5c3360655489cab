/*
 * Binds product rows in which each row shows an image, a title, a formatted price and a receive
 * button. When a holder is created, the button gets a left-to-right gradient background with only
 * its left corners rounded. Each later bind fills the row and registers the button as a child
 * click target, so taps on it reach the adapter's child-click listener rather than the row click.
 */
package com.zalletia.hobay.function.shop2.home.zero

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader
import android.view.ViewGroup

/**
 * 0元零拿
 */
class HomeZeroAdapter : BaseQuickAdapter<RspHanggleListProduct, BaseViewHolder>(R.layout.item_shop_zero) {
    override fun convert(helper: BaseViewHolder?, item: RspHanggleListProduct?) {
        bindProduct(helper, item)
    }

    /**
     * Building the gradient here rather than in convert means each holder gets one drawable, made
     * once, instead of a new one on every rebind as rows scroll.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        var holder = super.onCreateDefViewHolder(parent, viewType)


        val tv_receive = holder.getView<TextView>(cn.tanpinhui.R.id.tv_receive)
        var drawable: GradientDrawable
        val colors = IntArray(2)
        colors[0] = ContextCompat.getColor(mContext, com.zalletia.hobay.R.color.FF8338)
        colors[1] = ContextCompat.getColor(mContext, com.zalletia.hobay.R.color.F55C4D)
        drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)//创建drawable
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // Radii are given as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two left corners are rounded, by 15dp.
        drawable.setCornerRadii(floatArrayOf(15f.dp, 15f.dp,
                0f, 0f,
                0f, 0f,
                15f.dp, 15f.dp))

        tv_receive.background = drawable
        return holder
    }

    protected fun bindProduct(helper: BaseViewHolder?, item: RspHanggleListProduct?) {
        // A null holder or item skips binding, so the row keeps whatever content it last showed.
        if (helper != null && item != null) {
            ImageLoader.loadImage(helper.getView<ImageView>(cn.tanpinhui.R.id.iv_img), item.imgUrl)
            helper.setText(cn.tanpinhui.R.id.tv_title, item.title)
            PriceUtils.showPrice(item.price, helper.getView<TextView>(cn.tanpinhui.R.id.tv_price))
            helper.addOnClickListener(cn.tanpinhui.R.id.tv_receive)
        }
    }
}
