/*
 * Holds the progress view and error text of the load-more row, found once when the holder is
 * built.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R

/**
 * The row above the oldest message: loading, or the retry after a failed load.
 */
class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val loadingView: View = itemView.findViewById(R.id.pb)
    val errorView: TextView = itemView.findViewById(R.id.tv_error)

    companion object {
        // Lets Java callers use LoadMoreHolder.create without the companion.
        @JvmStatic
        fun create(parent: ViewGroup): LoadMoreHolder =
                LoadMoreHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_load_more, parent, false))
    }
}
