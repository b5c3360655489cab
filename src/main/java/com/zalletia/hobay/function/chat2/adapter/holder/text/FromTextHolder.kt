/*
 * Binds an incoming text message into a lazily built TextView that the base holder gets through
 * getChild. onBind runs the base bind, reads the message at list index pos - 1, wires click and
 * long-click, and fills the text either synchronously or through getTextAsync. The view's tag
 * holds the bound msgId, so async results can check that the view still shows that message.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.text

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.TextMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.getDp

class FromTextHolder(itemView: View) : BaseFromMsgHolder(itemView) {
    /**
     * Built once per holder on first access, with the left bubble shape, wider right padding (25dp
     * vs 20dp) and dark text, and reused on every rebind.
     */
    val tv: TextView by lazy {
        TextHolderHelper.createTv(context).apply {
            setPadding(getDp(20), getDp(12), getDp(25), getDp(12))
            setBackgroundResource(R.drawable.shape_msg_text_left)
            setTextColor(ContextCompat.getColor(context, R.color.color_333333))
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
        // Positions are offset by one from the list, so pos 1 reads list[0]; a non-TextMsg gives
        // null, clicks then do nothing and the body below is skipped.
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
                val tag = tv.tag as? String ?: return
                // Skip reloading when the async text for this message is already being handled
                if (this.isAsyncHandle && TextUtils.equals(tag, message.msgId)) {
                    return
                }
                // Each callback rereads the tag: null shows a single space, a matching msgId shows
                // the result (first) or empty text (second), and a different msgId means the view
                // was rebound, so the result is dropped.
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
            tv.setOnLongClickListener {
                // Copies whatever the view shows at that moment; returning false leaves the long
                // click unconsumed.
                ProductUtils.copyToClipboard(context, tv.text.toString())
                false
            }
        }
    }
}
