/*
 * Shows a received-transfer chat row. create inflates the layout and pins its width once the
 * parent has been measured. onBind fills the tip and label from the message and forwards clicks on
 * the label. The list is read at pos - 1, while callbacks get pos unchanged.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.tanpinhui.R

import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import com.zalletia.hobay.utils.getDp

import io.reactivex.disposables.Disposable

class TransferReceivedHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), IHolder<BaseMsg> {

    /**
     * The two views come from different R classes, tv_tips from cn.tanpinhui and tvContent from
     * com.zalletia.hobay, and both must exist in the inflated layout.
     */
    val tips = itemView.findViewById<TextView>(R.id.tv_tips)
    val tvContent = itemView.findViewById<TextView>(com.zalletia.hobay.R.id.tvContent)

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TransferReceivedHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    com.zalletia.hobay.R.layout.item_hong_bao_received,
                    parent, false
                )
            // Once laid out, a match_parent item takes the parent's measured width
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val parentView = view.parent as? View
                    val parentWidth = parentView?.measuredWidth ?: 0
                    // A zero width means the parent has not been measured yet, so the listener
                    // stays registered and tries again on the next layout pass.
                    if (parentWidth > 0) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val lp = view.layoutParams
                        // Only a MATCH_PARENT width is pinned to the parent's width; the listener
                        // has already removed itself, so this runs once.
                        if (lp != null && lp.width == MATCH_PARENT) {
                            (view.layoutParams?.apply {
                                width = parentWidth
                            } ?: ViewGroup.MarginLayoutParams(parentWidth, WRAP_CONTENT).apply {
                                topMargin = 5.getDp()
                                bottomMargin = 5.getDp()
                            }).let {
                                view.layoutParams = it
                            }
                        }
                    }
                }
            })
            return TransferReceivedHolder(view)
        }
    }


    /**
     * Declared by IHolder. This class never calls it and leaves it null.
     */
    override var onAddDisposable: ((Disposable) -> Unit)? = null


    /**
     * Nothing to prepare, and the holder keeps no reference to the adapter.
     */
    override fun init(chatAdapter: ChatAdapter) {

    }

    override fun onBind(
        pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit,
        onItemChildClick: (View, BaseMsg, Int) -> Unit
    ) {
        // pos must be at least 1. For example, pos 3 reads list[2], and pos 0 would throw.
        val msg: BaseMsg = list.get(pos - 1)
        // self() picks the wording: for the user's own message it says the user received the other
        // party's transfer, otherwise that the other party received the user's.
        if (msg.self()) {
            tips.text = "你领取了对方的"
        } else {
            tips.text = "对方领取了你的"
        }
        tvContent.text = "转账"
        // The listener is replaced on each bind, so a recycled holder reports only the latest msg
        // and pos.
        tvContent.setOnClickListener {
            onItemChildClick(it, msg, pos)
        }

    }


}
