/*
 * Shows a chat row saying a transfer was returned, with the sentence chosen by which side returned
 * it, and sends taps on the content text to the adapter's child-click callback. The adapter builds
 * rows through create, then calls onBind with a position that is one ahead of the message list
 * index.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.tanpinhui.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import io.reactivex.disposables.Disposable

class TransferReturnedHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IHolder<BaseMsg> {

    val tips = itemView.findViewById<TextView>(R.id.tv_tips)
    val tvContent = itemView.findViewById<TextView>(com.zalletia.hobay.R.id.tvContent)

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TransferReturnedHolder {
            // The view is inflated without being attached to the parent, because RecyclerView
            // attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(com.zalletia.hobay.R.layout.item_hong_bao_received, parent, false)
            return TransferReturnedHolder(view)
        }
    }

    override var onAddDisposable: ((disposable: Disposable) -> Unit)? = null


    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        // Adapter positions run one ahead of the list, so pos 1 reads list[0].
        val msg = list[pos - 1]
        if (msg.self()) tips.text = "您退回了对方的" else tips.text = "对方退回了您的"
        tvContent.text = "转账"
        // The callback receives the adapter position, not the list index.
        tvContent.setOnClickListener {
            onItemChildClick(it, msg, pos)
        }

    }


    override fun init(chatAdapter: ChatAdapter) {
    }


}
