/*
 * Shows a sent image message, in the same way as the received row but on the sent side; the
 * picture is built once and reused on every bind.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.img

import android.view.View
import android.widget.ImageView
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.ImgMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder

/**
 * An image message sent; a tap on the picture opens it large.
 */
class ToImgHolder(itemView: View) : BaseToMsgHolder(itemView) {
    private val iv by lazy { ImgHolderHelper.createIv(context) }

    override fun getChild(): ImageView = iv

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // The lookup uses pos - 1 because the message list is one behind the adapter. A wrong type
        // or an invisible message stops after the base bind.
        val msg = list[pos - 1] as? ImgMsg ?: return
        if (!msg.canSee()) return
        ImgHolderHelper.bind(iv, msg)
        // The click carries the message and adapter position to onItemChildClick.
        iv.setOnClickListener { onItemChildClick(it, msg, pos) }
    }
}
