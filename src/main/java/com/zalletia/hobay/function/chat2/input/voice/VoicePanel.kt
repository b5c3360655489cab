/*
 * A vertical panel with one centred key. Its touch listener turns press, release and cancel into
 * the onStart, onEnd and onCancel callbacks from the setters, and switches the key's label between
 * hold and release.
 */
package com.zalletia.hobay.function.chat2.input.voice

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R

/**
 * The voice panel: hold the key to speak, let go to send, slide up off it to cancel.
 */
@SuppressLint("ClickableViewAccessibility")
class VoicePanel(context: Context) : LinearLayout(context) {
    private var onStart: (() -> Unit)? = null
    private var onEnd: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private val key = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // These paddings are raw pixels, not dp.
        setPadding(0, 40, 0, 40)
        key.id = R.id.tv_voice
        key.setText(R.string.chat_voice_hold)
        key.setBackgroundResource(R.drawable.shape_round_rect_white)
        key.setPadding(60, 30, 60, 30)
        addView(key)
        key.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    key.setText(R.string.chat_voice_release)
                    onStart?.invoke()
                }
                MotionEvent.ACTION_UP -> {
                    key.setText(R.string.chat_voice_hold)
                    // y is measured from the key's top, so releasing at y = -20 cancels and at y =
                    // 10 sends. Releasing below or beside the key still sends.
                    if (event.y < 0) onCancel?.invoke() else onEnd?.invoke()
                }
                MotionEvent.ACTION_CANCEL -> {
                    key.setText(R.string.chat_voice_hold)
                    onCancel?.invoke()
                }
            }
            // The click is passed on for accessibility. Returning true keeps the touch stream, so
            // the up event reaches this key; moves change nothing.
            v.performClick()
            true
        }
    }

    fun setOnStart(onStart: () -> Unit) {
        this.onStart = onStart
    }

    fun setOnEnd(onEnd: () -> Unit) {
        this.onEnd = onEnd
    }

    fun setOnCancel(onCancel: () -> Unit) {
        this.onCancel = onCancel
    }
}
