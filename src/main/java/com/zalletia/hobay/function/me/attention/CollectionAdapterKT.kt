/*
 * Binds each kept item's title, price and first picture into an item_collection row. A tap on the
 * row's delete label is turned into a call to the listener given to setOnDeleteListener, carrying
 * the row's data index and product id. Nothing is removed here; the listener decides what follows.
 */
package com.zalletia.hobay.function.me.attention

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.main.home.DiscountResponse
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The goods the user keeps: picture, title, price and a button that takes the goods out.
 */
class CollectionAdapterKT : BaseQuickAdapter<DiscountResponse, BaseViewHolder>(R.layout.item_collection) {

    /**
     * Null until setOnDeleteListener is called; taps before that do nothing.
     */
    private var onDelete: ((Int, Long) -> Unit)? = null

    fun setOnDeleteListener(listener: (position: Int, productId: Long) -> Unit) {
        onDelete = listener
    }

    override fun convert(helper: BaseViewHolder, item: DiscountResponse) {
        val product = item.productWithImages
        // Falls back from title to name to an empty text, so a missing product leaves a blank
        // title instead of failing.
        helper.setText(R.id.tv_title, product?.title ?: product?.name ?: "")
        // The sale price wins over the product's own price; both may be null, and formatPrice gets
        // whatever is left.
        helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.salePrice ?: product?.price))
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_pic), product?.productImages?.firstOrNull()?.imageUrl)
        helper.getView<android.view.View>(R.id.tv_delete).setOnClickListener {
            // layoutPosition counts header rows, so the header count is taken off to get the index
            // into the data; with one header, layout position 2 reports 1.
            onDelete?.invoke(helper.layoutPosition - headerLayoutCount, item.productId)
        }
    }
}
