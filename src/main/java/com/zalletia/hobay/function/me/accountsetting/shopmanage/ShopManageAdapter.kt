package com.zalletia.hobay.function.me.accountsetting.shopmanage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R

/**
 * The entries of the shop management grid: an icon over its name.
 */
class ShopManageAdapter : BaseQuickAdapter<ShopRange, BaseViewHolder>(R.layout.item_shop_manage) {

    override fun convert(helper: BaseViewHolder, item: ShopRange) {
        helper.setText(R.id.tv_name, item.rangeStart)
        helper.setImageResource(R.id.iv_icon, item.rangeEnd)
    }
}
