/*
 * Binds a received red packet's row. The base bind sets the avatar and visibility, then a
 * HongBaoBubble is filled, and a tap on it goes to onItemChildClick with the row's position.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.hongbao

import android.view.View
import android.widget.LinearLayout
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder

/**
 * A red packet received; a tap on it opens it.
 */
class FromHongBaoHolder(itemView: View) : BaseFromMsgHolder(itemView) {
    private val bubble by lazy { HongBaoBubble(context) }

    override fun getChild(): LinearLayout = bubble.view

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // Row positions are one ahead of the list, so row 3 shows list[2]; any other message type
        // leaves the bubble as it was.
        val msg = list[pos - 1] as? HongBaoMsg ?: return
        if (!msg.canSee()) return
        bubble.bind(msg)
        bubble.view.setOnClickListener { onItemChildClick(it, msg, pos) }
    }
}
