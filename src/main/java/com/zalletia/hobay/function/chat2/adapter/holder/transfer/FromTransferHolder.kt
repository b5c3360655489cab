/*
 * Shows a received transfer: the base holder binds first, then a TransferBubble built on first use
 * is filled from the message. A click on the bubble goes to onItemChildClick.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.view.View
import android.widget.LinearLayout
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder

/**
 * A transfer received; a tap on it opens its detail.
 */
class FromTransferHolder(itemView: View) : BaseFromMsgHolder(itemView) {
    private val bubble by lazy { TransferBubble(context) }

    override fun getChild(): LinearLayout = bubble.view

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // Index pos - 1 since the list runs one behind the adapter. A non-transfer message or one
        // canSee rejects skips the bubble.
        val msg = list[pos - 1] as? TransferMsg ?: return
        if (!msg.canSee()) return
        bubble.bind(msg)
        bubble.view.setOnClickListener { onItemChildClick(it, msg, pos) }
    }
}
