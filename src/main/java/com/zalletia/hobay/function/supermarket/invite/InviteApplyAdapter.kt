/*
 * Binds each InviteProductBean to one item_market_invite row. It loads the first image and sets
 * the title and the stock count. It shows a purchase limit only when one is set, and formats the
 * price with PriceTextBuilder from the minimum price and the product type.
 */
package com.zalletia.hobay.function.supermarket.invite

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.supermarket.InviteProductBean
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceTextBuilder

class InviteApplyAdapter : BaseQuickAdapter<InviteProductBean, BaseViewHolder>(R.layout.item_market_invite) {
    override fun convert(helper: BaseViewHolder?, bean: InviteProductBean?) {
        if (bean == null) return
        if (helper==null)return
        val v = helper.getView<ImageView>(R.id.iv_img)
        ImageLoader.loadImage(v, bean.firstImage?.imageUrl)
        helper.setText(R.id.tv_title, bean.title)
        helper.setText(R.id.tv_stock, "库存${bean.totalUsableQty}")
        val limitBuyQty: Int? = bean.limitBuyQty
        // A limit of 3 gives "限购3件". A null, zero or negative limit sets an empty string, so a
        // reused row never keeps the previous item's limit text.
        helper.setText(R.id.tv_num, if (limitBuyQty != null && limitBuyQty > 0) "限购${limitBuyQty}件" else "")
        helper.setText(R.id.tv_price, PriceTextBuilder(bean.minProductPrice, bean.productType).build())
    }
}
