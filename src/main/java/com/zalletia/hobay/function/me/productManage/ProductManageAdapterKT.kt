/*
 * Binds each goods row for one fixed tab: picture, title and price, then the edit button and one
 * or two action buttons whose clicks go to the click handler with the goods and its data index.
 * The tab type is set once per adapter, so every row of one adapter shows the same buttons.
 */
package com.zalletia.hobay.function.me.productManage

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The goods of one tab of the goods management (type: ProductManageFragKT.SELL, WAREHOUSE,
 * CHECK), with the buttons of that tab; goods on sale or in the warehouse can be edited.
 */
class ProductManageAdapterKT(val type: Int) : BaseQuickAdapter<ProductInfoResponse, BaseViewHolder>(R.layout.item_product_manage) {

    /**
     * Set by the owner; while it is null, every button click on a row does nothing.
     */
    var listener: ProductManageClickHandler? = null

    override fun convert(helper: BaseViewHolder, item: ProductInfoResponse) {
        // Only the first image is shown; with no images the loader gets null.
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_pic), item.productImages?.firstOrNull()?.imageUrl)
        helper.setText(R.id.tv_title, item.title ?: item.name)
        helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price))
        // Data index without header rows, e.g. layout position 3 with one header gives 2; it is
        // captured at bind time and handed to the callbacks.
        val index = helper.layoutPosition - headerLayoutCount
        val left = helper.getView<View>(R.id.btn_left)
        val right = helper.getView<View>(R.id.btn_right)
        val edit = helper.getView<View>(R.id.btn_edit)
        edit.visibility = if (type == ProductManageFragKT.CHECK) View.GONE else View.VISIBLE
        edit.setOnClickListener { listener?.onEdit(item) }
        when (type) {
            ProductManageFragKT.SELL -> {
                left.visibility = View.GONE
                helper.setText(R.id.btn_right, R.string.product_stop_sell)
                right.setOnClickListener { listener?.onStopSell(item, index) }
            }
            ProductManageFragKT.WAREHOUSE -> {
                left.visibility = View.VISIBLE
                helper.setText(R.id.btn_left, R.string.delete)
                left.setOnClickListener { listener?.onDelete(item, index) }
                helper.setText(R.id.btn_right, R.string.product_sell)
                right.setOnClickListener { listener?.onSell(item, index) }
            }
            else -> {
                // Reached for CHECK and any unknown type: only the cancel-review button shows.
                left.visibility = View.GONE
                helper.setText(R.id.btn_right, R.string.product_cancel_check)
                right.setOnClickListener { listener?.onCancel(item, index) }
            }
        }
    }
}
