/*
 * Binds auction search results into rows showing the product name, a price and the first product
 * image. The type given at construction picks the price formatting for every row this adapter
 * binds, and the price text is drawn in the typeface PriceUtils supplies.
 */
package com.zalletia.hobay.function.application.auction.product.publish

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.auction.AuctionSearchResp
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

class SelectAuctionAdapter(val type: Int) :
    BaseQuickAdapter<AuctionSearchResp, BaseViewHolder>(R.layout.item_select_auction) {

    override fun convert(helper: BaseViewHolder, item: AuctionSearchResp) {
        val ivPic = helper.getView<ImageView>(cn.tanpinhui.R.id.iv_pic)
        helper.setText(cn.tanpinhui.R.id.tv_name, item.name)

        // Type 0 uses formatPrice; any other value uses formatPriceWithOption with the option set
        // to true.
        val price = if (type == 0) {
            PriceUtils.toPriceText(PriceUtils.formatPrice(item.price))
        } else {
            PriceUtils.toPriceText(PriceUtils.formatPriceWithOption(item.price, true))
        }
        with(helper.getView<TextView>(cn.tanpinhui.R.id.tv_price)) {
            typeface = PriceUtils.getPriceTypeface()
            text = price
        }
        // A null or empty image list clears the picture. Otherwise only the first image is shown.
        if ((item.productImages?.size ?: 0) > 0) {
            ImageLoader.loadImage(ivPic, item.productImages?.getOrNull(0)?.imageUrl)
        } else {
            ImageLoader.loadImage(ivPic, null)
        }
    }
}
