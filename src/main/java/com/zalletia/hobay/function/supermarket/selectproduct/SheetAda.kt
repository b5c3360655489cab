package com.zalletia.hobay.function.supermarket.selectproduct

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.supermarket.SelectProductBean
import com.zalletia.hobay.utils.PriceUtils

/**
 * The picked goods in the bottom sheet, each with a button that takes it out.
 */
class SheetAda : BaseQuickAdapter<SelectProductBean, BaseViewHolder>(R.layout.item_select_sheet) {

    override fun convert(helper: BaseViewHolder, item: SelectProductBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price))
        helper.addOnClickListener(R.id.iv_delete)
    }
}
