/*
 * Builds a transfer bubble once from TransferHolderHelper parts: a top row with icon, note and
 * amount, and the pay-way text below it; bind only changes the three texts.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferMsg
import com.zalletia.hobay.utils.PriceUtils

/**
 * A transfer's bubble built from TransferHolderHelper's parts: icon, note, amount over the pay-way strip.
 */
class TransferBubble(context: Context) {
    private val icon = TransferHolderHelper.createIcon(context)
    /**
     * The title is made with the icon's id and the price with both ids, so the fields must stay in
     * this order.
     */
    private val title: TextView = TransferHolderHelper.createTitle(context, icon.id)
    private val price: TextView = TransferHolderHelper.createTvPrice(context, icon.id, title.id)
    private val type: TextView = TransferHolderHelper.createTvType(context)
    val view: LinearLayout = TransferHolderHelper.createChild(context).apply {
        addView(TransferHolderHelper.createRlTop(context).apply {
            addView(icon)
            addView(title)
            addView(price)
        })
        addView(type)
    }

    fun bind(msg: TransferMsg) {
        // With no realDate, bind returns and the three texts keep whatever they held before.
        val bean = msg.realDate ?: return
        title.text = bean.note
        // The amount is shown through PriceUtils.format.
        price.text = PriceUtils.format(bean.amount)
        type.text = bean.payWay
    }
}
