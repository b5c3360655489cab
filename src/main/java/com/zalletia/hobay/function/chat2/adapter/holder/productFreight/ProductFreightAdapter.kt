/*
 * Fills one product row of a freight card through BaseQuickAdapter. The given list is copied into
 * a new mutable list, and null stays null.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.productFreight

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.utils.PriceUtils

/**
 * The lines of a freight card: each product's name, price and count.
 */
class ProductFreightAdapter(data: List<MsgProductDataBean>?) :
        BaseQuickAdapter<MsgProductDataBean, BaseViewHolder>(R.layout.item_msg_freight_product, data?.toMutableList()) {
    /**
     * Called for each row: name as is, price through PriceUtils.format, and the count prefixed
     * with x, so a count of 3 shows x3.
     */
    override fun convert(helper: BaseViewHolder, item: MsgProductDataBean) {
        helper.setText(R.id.tv_name, item.cName)
        helper.setText(R.id.tv_price, PriceUtils.format(item.cPrice))
        helper.setText(R.id.tv_count, "x${item.cCount}")
    }
}
