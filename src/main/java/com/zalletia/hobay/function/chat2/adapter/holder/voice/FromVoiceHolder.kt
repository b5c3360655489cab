/*
 * Draws an incoming voice message as a bubble holding the duration text and a speaker icon, with
 * the bubble's width set from the clip length. It builds on the shared incoming-message holder.
 * The bubble views are created lazily on first access, and getChild gives the bubble to the base
 * class. onBind runs the base binding first, then fills in the duration, width and animation
 * state, and starts a download once the message has been sent successfully.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.voice

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.VoiceMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder
import com.zalletia.hobay.utils.getDp
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.TIMSoundElem

class FromVoiceHolder(itemView: View) : BaseFromMsgHolder(itemView) {

    val tv by lazy {
        VoiceHolderHelper.createTv(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        }
    }

    val iv by lazy {
        VoiceHolderHelper.createIv(context).apply {
            setBackgroundResource(R.drawable.left_voice)
        }
    }


    /**
     * Accessing childView first creates tv and iv and adds them in that order, so the text sits
     * before the icon.
     */
    val childView by lazy {
        VoiceHolderHelper.createChild(context).apply {
            setPadding(getDp(25), getDp(12), getDp(20), getDp(12))
            setBackgroundResource(R.drawable.shape_msg_text_left)
            addView(tv)
            addView(iv)
        }
    }

    override fun getChild(): LinearLayout = childView


    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        val m = list[pos - 1]
        val b = m as? VoiceMsg
        // The listener is set before the canSee check, so a voice message that returns early still
        // reports taps.
        childView.setOnClickListener {
            if (b != null) {
                onItemChildClick(childView, b, pos)
            }
        }
        if (b != null) {
            if (!b.canSee()) return
            val elem = b.message.getElement(0) as TIMSoundElem
            tv.text = elem.duration.toString() + "`"
            val a1 = VoiceHolderHelper.getWidth(elem.duration, maxWidth)
            // Existing layout params are reused with only the width changed; otherwise new params
            // are made with wrap-content height.
            val layoutParams = childView.layoutParams?.apply { width = a1 }
                    ?: ViewGroup.LayoutParams(a1, ViewGroup.LayoutParams.WRAP_CONTENT)
            childView.layoutParams = layoutParams
            val playing = b.isPlaying()
            if (playing) {
                val animation = iv.background as? AnimationDrawable
                animation?.start()
            } else {
                // Clearing the background first and then resetting it replaces any running
                // animation frame with the idle drawable.
                iv.background = null
                iv.setBackgroundResource(R.drawable.left_voice)
            }
            Logger.d("FromVoiceHolder -> " + playing)
            val tag = b.message.status() == TIMMessageStatus.SendSucc
            // Each download's Disposable is passed to onAddDisposable, if one is set.
            if (tag) b.downLoad({ onAddDisposable?.invoke(it) }, null)
        }

    }


}
