/*
 * Turns an IM text message into displayable text by walking its elements in order. Text elements
 * are appended as they are. Face elements become their index digits, overlaid with an emoji bitmap
 * span. For messages with many elements the same building can run on an IO thread, with the result
 * delivered on the main thread. getSummary gives a plain version for lists and notifications.
 */
package com.zalletia.hobay.data.response.chat2.modul

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.zalletia.hobay.function.chat2.input.face.BitmapSpan
import com.zalletia.hobay.function.chat2.input.face.EmojiTypes
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A text message: its text and face elements in order, faces shown as their pictures. A message of
 * many elements is put together off the main thread.
 */
class TextMsg(override var message: TIMMessage) : BaseMsg() {
    /**
     * True from the start of getTextAsync until its result or error arrives; it is never set back
     * if the subscription is disposed first.
     */
    var isAsyncHandle = false

    override fun getType(): Int = if (message.isSelf) ChatMsgType.TO_TEXT.value else ChatMsgType.FROM_TEXT.value

    /**
     * True when the message has more than 20 elements, e.g. 21 elements gives true and 20 gives
     * false.
     */
    fun toManyElement(): Boolean = message.elementCount > MAX_SYNC_ELEMENTS

    /**
     * Builds the styled text on the calling thread. It is the same work getTextAsync moves off the
     * main thread.
     */
    fun getTextSync(context: Context): CharSequence {
        val text = SpannableStringBuilder()
        for (i in 0 until message.elementCount.toInt()) {
            when (val elem = message.getElement(i)) {
                is TIMTextElem -> text.append(elem.text)
                is TIMFaceElem -> {
                    val id = elem.index.toString()
                    // Records where the face id starts, so the span covers exactly its digits;
                    // face 12 adds "12" and spans those two characters.
                    val start = text.length
                    text.append(id)
                    // When no bitmap exists for the index, the digits stay as plain text.
                    EmojiTypes.bitmap(context, elem.index)?.let {
                        text.setSpan(BitmapSpan(context, it, 0).apply { setEmojiId(id) }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        return text
    }

    /**
     * Runs getTextSync on the IO scheduler and calls done or failed on the main thread. The
     * Disposable is handed to owner so the caller can cancel the work.
     */
    fun getTextAsync(context: Context, done: (CharSequence) -> Unit, failed: () -> Unit, owner: (Disposable) -> Unit) {
        isAsyncHandle = true
        owner(Flowable.fromCallable { getTextSync(context) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isAsyncHandle = false
                    done(it)
                }, {
                    isAsyncHandle = false
                    failed()
                }))
    }

    /**
     * Uses the revoke summary when there is one. Otherwise it joins the text with a fixed marker
     * per face, and carries no spans.
     */
    override fun getSummary(forNotify: Boolean): CharSequence {
        getRevokeSummary()?.let { return it }
        val text = StringBuilder()
        for (i in 0 until message.elementCount.toInt()) {
            when (val elem = message.getElement(i)) {
                is TIMTextElem -> text.append(elem.text)
                is TIMFaceElem -> text.append("[表情]")
            }
        }
        return text
    }

    /**
     * Does nothing for text messages.
     */
    override fun save() {
    }

    companion object {
        private const val MAX_SYNC_ELEMENTS = 20
    }
}
