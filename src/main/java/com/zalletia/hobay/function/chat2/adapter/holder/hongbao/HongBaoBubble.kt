/*
 * Builds one red packet bubble from HongBaoHelper's views and refills its texts on each bind, so a
 * recycled row shows the new packet's note, state and kind.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.hongbao

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoMsg

/**
 * A red packet's bubble built from HongBaoHelper's parts: icon, note, amount over the kind strip.
 */
class HongBaoBubble(context: Context) {
    private val icon = HongBaoHelper.createIcon(context)
    private val title: TextView = HongBaoHelper.createTvTitle(context, icon.id)
    /**
     * The title's starting text is kept so that a packet with no note gets it back instead of the
     * last packet's note.
     */
    private val defaultTitle: CharSequence = title.text
    private val price: TextView = HongBaoHelper.createTvPrice(context, icon.id, title.id)
    private val type: TextView = HongBaoHelper.createTvType(context)
    val view: LinearLayout = HongBaoHelper.createChild(context, HongBaoHelper.createRlTop(context, icon, title, price), type)

    fun bind(msg: HongBaoMsg) {
        // With no data, the texts stay as the previous bind left them.
        val bean = msg.realDate ?: return
        title.text = if (!bean.note.isNullOrEmpty()) bean.note else defaultTitle
        price.text = when (bean.status) {
            2 -> "已领取"
            3 -> "已过期"
            else -> "领取红包"
        }
        type.text = if (bean.payType == 7) "易贝红包" else "现金红包"
    }
}
