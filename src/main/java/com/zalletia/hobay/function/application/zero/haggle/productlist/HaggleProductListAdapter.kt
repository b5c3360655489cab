/*
 * Binds each bargain product into a grid cell by loading its image, title and price. It also
 * registers the receive button as a child-click target, so taps on it reach the hosting fragment's
 * OnItemChildClickListener rather than the row click. The button's gradient background is built
 * once per view holder in onCreateDefViewHolder, not on every bind.
 */
package com.zalletia.hobay.function.application.zero.haggle.productlist

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader

class HaggleProductListAdapter : BaseQuickAdapter<RspHanggleListProduct, BaseViewHolder>(R.layout.item_haggle_product_list) {

    override fun convert(helper: BaseViewHolder?, item: RspHanggleListProduct?) {
        // A null holder or item returns without binding anything.
        if (helper == null || item == null) return

        // Without this registration, taps on tv_receive would not reach the child-click listener
        // set by the fragment.
        helper.addOnClickListener(R.id.tv_receive)

        val imageView = helper.getView<ImageView>(R.id.iv_img)
        ImageLoader.loadImage(imageView, item.imgUrl)

        helper.setText(R.id.tv_title, item.title ?: "")

        // The price is converted to Double before PriceUtils writes it into tv_price.
        PriceUtils.setPrice(item.price.toDouble(), helper.getView(R.id.tv_price))
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Building the background here means each holder gets its own drawable once, and later
        // binds reuse it instead of allocating a new one.
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val textView = holder.getView<TextView>(R.id.tv_receive)
        val startColor = ContextCompat.getColor(mContext, R.color.FF8338)
        val endColor = ContextCompat.getColor(mContext, R.color.F55C4D)
        val colors = IntArray(2)
        colors[0] = startColor
        colors[1] = endColor

        // LEFT_RIGHT runs the gradient from startColor at the left edge to endColor at the right.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)

        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // Rounded on the left side only
        gradientDrawable.cornerRadii = floatArrayOf(getDp(15f), getDp(15f), 0f, 0f, 0f, 0f, getDp(15f), getDp(15f))
        textView.background = gradientDrawable
        return holder
    }
}
