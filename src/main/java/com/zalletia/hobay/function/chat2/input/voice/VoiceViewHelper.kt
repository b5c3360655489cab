/*
 * Builds the voice input panel, creating a VoicePanel from the parent's context and handing it the
 * caller's start, end and cancel callbacks.
 */
package com.zalletia.hobay.function.chat2.input.voice

import android.view.ViewGroup
import com.zalletia.hobay.function.chat2.input.BasePanelHelper

class VoiceViewHelper(parent: ViewGroup, val onStart: () -> Unit,
                      private val onEnd: () -> Unit,
                      private val onCancel: () -> Unit) : BasePanelHelper<VoicePanel>(parent) {

    override fun getContentView(): VoicePanel {
        // A new panel is created on each call.
        return VoicePanel(parent.context).apply {
            setOnStart(onStart)
            setOnEnd(onEnd)
            setOnCancel(onCancel)
        }
    }

}
