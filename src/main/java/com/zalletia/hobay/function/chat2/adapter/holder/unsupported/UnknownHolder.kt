package com.zalletia.hobay.function.chat2.adapter.holder.unsupported

import android.view.View
import android.widget.TextView
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder
import com.zalletia.hobay.function.chat2.adapter.holder.text.TextHolderHelper

/**
 * A message of a kind this version does not know: its tip in place of the bubble.
 */
class UnknownHolder(itemView: View) : BaseFromMsgHolder(itemView) {
    private val tv by lazy { TextHolderHelper.createTv(context) }

    override fun getChild(): TextView = tv

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        tv.text = list[pos - 1].canNotSeeTip()
    }
}
