/*
 * Binds a chat row for a received message. The tip line shows one of two fixed texts, depending on
 * whether the message is the user's own, and clicks on the content text go to the child-click
 * callback. create inflates the row and, after layout, replaces a match_parent width with the
 * parent's measured pixel width. init only stores the ChatAdapter, and onBind turns the adapter
 * position pos into the list index pos - 1.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.hongbao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.tanpinhui.R

import com.orhanobut.logger.Logger
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import com.zalletia.hobay.utils.getDp

import io.reactivex.disposables.Disposable

class HongBaoReceivedHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IHolder<BaseMsg> {

    companion object {

        /**
         * The listener removes itself once the parent is measured.
         */
        @JvmStatic
        fun create(parent: ViewGroup): HongBaoReceivedHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(com.zalletia.hobay.R.layout.item_hong_bao_received, parent, false)
            // Once the parent is measured, a match_parent item gets the parent's exact width
            val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener { override fun onGlobalLayout() {
                // The width is read on each layout pass until the item has a parent with a nonzero
                // measured width. A detached item or an unmeasured parent gives 0, so the listener
                // stays registered for the next pass.
                val parentView = itemView.parent as? View
                val width = parentView?.measuredWidth ?: 0
                if (width > 0) {
                    itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val params = itemView.layoutParams
                    // Only a match_parent (-1) width is pinned to pixels; a 1080 px parent gives a
                    // width of 1080.
                    if (params != null && params.width == -1) {
                        var params = itemView.layoutParams
                        if (params != null) {
                            params.width = width
                        } else {
                            val marginParams = ViewGroup.MarginLayoutParams(width, -2)
                            marginParams.topMargin = getDp(5)
                            marginParams.bottomMargin = getDp(5)
                            params = marginParams
                        }
                        itemView?.layoutParams = params
                    }
                }
            } }
            itemView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            return HongBaoReceivedHolder(itemView)
        }
    }

    private val TAG = "HongBaoReceivedHolder"

    var adapter: ChatAdapter? = null

    override var onAddDisposable: ((Disposable) -> Unit)? = null

    /**
     * Both views are found once, when the holder is built, so onBind only changes their text and
     * click listeners.
     */
    val tips = itemView.findViewById<TextView>(R.id.tv_tips)

    val tvContent = itemView.findViewById<TextView>(com.zalletia.hobay.R.id.tvContent)

    override fun init(chatAdapter: ChatAdapter) {
        this.adapter = chatAdapter
    }

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (view: View, item: BaseMsg, pos: Int) -> Unit, onItemChildClick: (view: View, item: BaseMsg, pos: Int) -> Unit) {
        // Logs the measured width on every bind and on each click of the whole row. Before the
        // first measure this is 0.
        Logger.d("width: ${itemView.measuredWidth}")

        itemView.setOnClickListener { Logger.d("width: ${itemView.measuredWidth}") }

        // pos must be at least 1, because the list index is pos - 1 and pos 0 would throw. For
        // example, pos 3 reads list[2] and reports 2 to the click callback.
        val msg = list[pos - 1]

        // self() picks which of the two tip texts is shown. The content text is the same in both
        // cases.
        if (msg.self()) {
            tips.text = "你领取了对方的"
        } else {
            tips.text = "对方领取了你的"
        }

        tvContent.text = "红包"

        // The listener is replaced on every bind, so a recycled holder reports the message it
        // bound most recently.
        tvContent.setOnClickListener { onItemChildClick.invoke(it, msg, pos - 1) }
    }
}
