package com.zalletia.hobay.function.chat2.adapter

import android.view.View
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import io.reactivex.disposables.Disposable

/**
 * How ChatAdapter hands its parts to a row: the disposal of the row's requests, itself, the messages.
 */
fun IHolder<*>.setOnAddDisposable(onAdd: (Disposable) -> Unit) {
    onAddDisposable = onAdd
}

fun IHolder<*>.setAdapter(adapter: ChatAdapter) = init(adapter)

@Suppress("UNCHECKED_CAST")
fun IHolder<*>.bind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit,
                    onItemChildClick: (View, BaseMsg, Int) -> Unit) =
        (this as IHolder<BaseMsg>).onBind(pos, list, onItemClick, onItemChildClick)
