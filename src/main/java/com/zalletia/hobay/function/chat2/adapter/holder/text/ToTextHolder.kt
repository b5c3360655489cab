/*
 * Mirrors FromTextHolder for outgoing text messages, differing only in the view's styling: right
 * bubble, reversed padding and white text. After the base bind, onBind takes the TextMsg at pos -
 * 1, sets the msgId as the view tag, and loads text synchronously or asynchronously. Async
 * callbacks write only while the tag still equals that msgId, which keeps late results off a
 * recycled view.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.text

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.TextMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.getDp

class ToTextHolder(itemView: View) : BaseToMsgHolder(itemView) {
    /**
     * Right-side bubble with 25dp left and 20dp right padding, created on first use.
     */
    val tv: TextView by lazy {
        TextHolderHelper.createTv(context).apply {
            setBackgroundResource(R.drawable.shape_msg_text_right)
            setPadding(getDp(25), getDp(12), getDp(20), getDp(12))
            setTextColor(Color.WHITE)
        }
    }

    override fun getChild(): TextView = tv

    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: ((View, BaseMsg, Int) -> Unit),
        onItemChildClick: ((View, BaseMsg, Int) -> Unit),
    ) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // List index is pos - 1 (e.g. pos 3 reads list[2]); a failed cast leaves b null, so
        // nothing is bound.
        val b = list[pos - 1] as? TextMsg
        tv.setOnClickListener {
            b?.let { onItemChildClick(tv, it, pos) }
        }
        b?.run {
            if (!canSee()) {
                return
            }
            tv.tag = message.msgId
            if (toManyElement()) {
                // The tag was just set to msgId, so this cast yields that msgId unless msgId is
                // not a String.
                val tag = tv.tag as? String ?: return
                // Skip reloading when the async text for this message is already being handled
                if (this.isAsyncHandle && TextUtils.equals(tag, message.msgId)) {
                    return
                }
                // A stale callback, whose view now carries another msgId, leaves the text
                // untouched; with no tag it writes a single space.
                this.getTextAsync(context,
                    {
                        val currentTag = tv.tag as? String
                        if (currentTag == null) {
                            tv.setText(" ")
                        } else if (TextUtils.equals(currentTag, message.msgId)) {
                            tv.setText(it)
                        }
                    },
                    {
                        val currentTag = tv.tag as? String
                        if (currentTag == null) {
                            tv.setText(" ")
                        } else if (TextUtils.equals(currentTag, message.msgId)) {
                            tv.setText("")
                        }
                    },
                    getAsyncOwner()
                )
            } else {
                tv.text = this.getTextSync(context)
            }
            // Long-press copies the displayed text, not the message model, and does not consume
            // the event.
            tv.setOnLongClickListener {
                ProductUtils.copyToClipboard(context, tv.text.toString())
                false
            }
        }
    }

}
