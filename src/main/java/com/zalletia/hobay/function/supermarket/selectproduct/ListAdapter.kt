/*
 * Binds each pickable product to a row showing its image, title, formatted price and a check icon.
 * The icon follows the bean's checked flag. Nothing here changes that flag, so an icon changes
 * only when the flag is set and the row is bound again.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.supermarket.SelectProductBean
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The goods to pick from, each with its check mark.
 */
class ListAdapter : BaseQuickAdapter<SelectProductBean, BaseViewHolder>(R.layout.item_select_product) {

    override fun convert(helper: BaseViewHolder, item: SelectProductBean) {
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_pic), item.imageUrl)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price))
        // Each state sets its own image, so a reused row never keeps the previous item's icon.
        helper.setImageResource(R.id.iv_check, if (item.checked) R.drawable.ic_checked_right else R.drawable.ic_check_none)
    }
}
