/*
 * Binds a list of image URLs to item_shop_other_info rows. Each row loads its string into the iv
 * ImageView through ImageLoader, and a null list is passed to BaseQuickAdapter unchanged.
 */
package com.zalletia.hobay.function.shop2.other

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The shop's other papers, one picture a row.
 */
class OtherInfoAdapter(list: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_other_info, list) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        ImageLoader.load(helper.getView<ImageView>(R.id.iv), item)
    }
}
