/*
 * Shows recommended products as list rows, each with a title, a price line chosen by discount
 * type, two badges that are shown or hidden, and an image whose aspect ratio is read from the
 * image URL. convert passes every row to bindProduct, which sets the image view's constraint ratio
 * before loading the image. When a row is attached to the window again, its image is loaded once
 * more on a posted runnable. Calling destroy(true) stops those posted loads.
 */
package com.zalletia.hobay.function.home.recommend

import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ListProductImgView

class RecommendAdapter : BaseQuickAdapter<HomeProductResp, BaseViewHolder>(R.layout.item_recommend_product) {

    // Once set, images posted from onViewAttachedToWindow are no longer loaded
    private var destroyed = false
    override fun convert(helper: BaseViewHolder, item: HomeProductResp) {
        bindProduct(helper, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Subtracting headerLayoutCount turns the holder's adapter position into an index into the
        // data list, which is why product is handled as nullable.
        val product = getItem(holder.layoutPosition - headerLayoutCount)

        val iv = holder.getView<ListProductImgView>(R.id.iv)

        // The load waits on the view's message queue, so destroyed is checked when the runnable
        // runs, not when it is posted.
        iv?.post(Runnable {
            if (iv == null || destroyed) return@Runnable
            ImageLoader.display(iv, product?.imageUrl)
        })
    }


    protected fun bindProduct(helper: BaseViewHolder, item: HomeProductResp) {

        ProductUtils.setTitle(helper.getView(R.id.tv_title), item.title, item.mainStorageId, item.productType)

        val tvDiscount = helper.getView<TextView>(R.id.tv_discount)

        val price = item.getPrice()
        helper.setTypeface(R.id.tv_price, PriceUtils.getTypeface())

        // A null discountType shows the plain formatted price. Type 2 shows the discount-price
        // label and type 1 shows the discount value followed by 折. Any other value sets neither
        // text.
        when (item.discountType) {
            null -> {
                helper.setText(R.id.tv_price, PriceUtils.toPriceText(PriceUtils.formatPrice(item.price)))
            }
            2 -> {
                tvDiscount.setText(R.string.discount_price)
                helper.setText(R.id.tv_price, DiscountPriceUtils.formatDiscountPrice(price, item.price))
            }

            1 -> {
                tvDiscount.text = "${PriceUtils.formatPrice(item.discount)}折"
                helper.setText(R.id.tv_price, DiscountPriceUtils.formatDiscountPrice(price, item.price))
            }
        }

        // BaseViewHolder.setGone shows the view when the flag is true and hides it otherwise, so
        // the discount label appears only for a non-null discountType.
        helper.setGone(R.id.tv_h, item.isJoinCircle())
        helper.setGone(R.id.tv_discount, item.discountType != null)


        val iv = helper.getView<ListProductImgView>(R.id.iv)


        val param = iv.layoutParams as ConstraintLayout.LayoutParams
        val oldRatio = param.dimensionRatio

        // Non-numeric size parts make toInt throw, and the row then falls back to a square image.
        val newRatio = try {
            getRatio(item.imageUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            "1:1"
        }

        // The layout params are assigned only when the ratio string changes, which avoids a
        // relayout on rows that keep the same ratio.
        if (!TextUtils.equals(oldRatio, newRatio)) {
            param.dimensionRatio = newRatio
            iv.layoutParams = param
        }

        ImageLoader.display(iv, item.imageUrl)
    }

    // Reads "WxH" between the "!" and the last "." of the url; the ratio is kept between 1:1 and 1:1.5
    private fun getRatio(imageUrl: String?): String {
        if (TextUtils.isEmpty(imageUrl)) return "1:1"

        val start = imageUrl!!.indexOf("!")
        val end = imageUrl.lastIndexOf(".")
        // The "!" must not be the first character and must come before the last ".".
        if (start > 0 && end > 0 && start <= end) {
            val result = imageUrl.substring(start + 1, end)
            // A size string with extra "x" parts, such as "4x5x6", uses only its first two
            // numbers.
            val sizes = result.split("x")
            if (sizes.size < 2) return "1:1"

            val width = sizes[0].toInt()
            val height = sizes[1].toInt()

            // For example, "!400x500.jpg" gives 500/400 = 1.25 and returns "1:1.25", while
            // "!300x600.jpg" gives 2 and is clamped to "1:1.5".
            val ratio = height * 1f / width

            if (ratio <= 1) return "1:1"
            if (ratio >= 1.5f) return "1:1.5"

            return "1:$ratio"

        }
        return "1:1"
    }

    /**
     * Passing false lets posted image loads run again.
     */
    fun destroy(destroyed: Boolean) {
        this.destroyed = destroyed
    }

}
