/*
 * Shows an outgoing voice message as a horizontal bubble with a duration label and an icon, and
 * its width follows the clip length. onBind runs the base binding first. It then sets the label,
 * the bubble width and the icon animation on the lazily built views. It starts a download only
 * once the message has been sent.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.voice

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.VoiceMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder
import com.zalletia.hobay.utils.getDp
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.TIMSoundElem

class ToVoiceHolder(itemView: View) : BaseToMsgHolder(itemView) {
    val tv by lazy {
        VoiceHolderHelper.createTv(context).apply {
            setTextColor(Color.WHITE)
        }
    }

    val iv by lazy {
        VoiceHolderHelper.createIv(context).apply {
            setBackgroundResource(R.drawable.right_voice)
        }
    }

    /**
     * The first access builds the bubble and adds tv and then iv, so the label always sits before
     * the icon.
     */
    val childView by lazy {
        VoiceHolderHelper.createChild(context).apply {
            setPadding(25.getDp(), 12.getDp(), 20.getDp(), 12.getDp())
            setBackgroundResource(R.drawable.shape_msg_text_right)
            addView(tv)
            addView(iv)
        }
    }


    override fun getChild(): LinearLayout = childView

    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: (View, BaseMsg, Int) -> Unit,
        onItemChildClick: (View, BaseMsg, Int) -> Unit
    ) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // A missing or non-voice entry gives null: the listener is still replaced, but a click
        // then does nothing.
        val voiceMsg = list[pos - 1] as? VoiceMsg
        childView.setOnClickListener {
            voiceMsg?.let { onItemChildClick.invoke(childView, it, pos) }
        }
        // Returning here leaves the label, width and icon as an earlier bind set them.
        if (voiceMsg == null || !voiceMsg.canSee()) {
            return
        }
        val message = voiceMsg.message
        // This cast throws if the first element is not a sound element.
        val element = message.getElement(0) as TIMSoundElem
        tv.text = "${element.duration}`"

        val width = VoiceHolderHelper.getWidth(element.duration, maxWidth)
        // This reuses the existing params so their type is kept, and falls back to new params with
        // wrap-content height only when none are set yet.
        childView.layoutParams =
            childView.layoutParams?.apply { this.width = width }
                ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val isPlaying = voiceMsg.isPlaying()

        if (isPlaying) {
            (iv.background as? AnimationDrawable)?.start()
        } else {
            // Clearing first matters, because setBackgroundResource does nothing when the same
            // resource id is already set; this forces a fresh, stopped drawable.
            iv.background = null
            iv.setBackgroundResource(R.drawable.right_voice)
        }
        Logger.d("ToVoiceHolder -> $isPlaying")
        // The download starts only after a successful send, and its disposable goes to
        // addDisposable when that is set.
        if (voiceMsg.message.status() == TIMMessageStatus.SendSucc) {
            voiceMsg.downLoad({
                addDisposable?.invoke(it)
            }, null)
        }
    }

}
