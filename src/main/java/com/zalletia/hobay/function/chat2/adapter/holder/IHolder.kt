package com.zalletia.hobay.function.chat2.adapter.holder

import android.view.View
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import io.reactivex.disposables.Disposable

/**
 * A row of the chat list: told its adapter once, bound to the message list at a position (one
 * ahead of the message's index: row 0 is the load-more row), and able to hand its own requests to
 * the screen for disposal.
 */
interface IHolder<T> {
    var onAddDisposable: ((Disposable) -> Unit)?

    fun init(chatAdapter: ChatAdapter)

    fun onBind(pos: Int, list: MutableList<T>, onItemClick: (View, T, Int) -> Unit, onItemChildClick: (View, T, Int) -> Unit)
}
