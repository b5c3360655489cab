/*
 * Builds the views of a voice bubble in code and sizes the bubble by clip length. ToVoiceHolder
 * places the TextView and the ImageView inside the LinearLayout from createChild and applies
 * getWidth on every bind.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.voice

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.tanpinhui.R
import com.zalletia.hobay.utils.getDp

object VoiceHolderHelper {

    // Bubble width grows linearly with the duration and is capped from 60 seconds on
    fun getWidth(d: Long, maxWidth: Int): Int {
        // For example, with min 180 and max 600 px, a 30-second clip gives 180 + 0.5 × 420 = 390;
        // the 1f factor forces float division, since integer d / 60 would be 0 below 60.
        val min = 60.getDp()
        // The widest bubble stays 40.getDp() short of maxWidth.
        val max = maxWidth - 40.getDp()
        return if (d >= 60) {
            max
        } else {
            (min + (1f * d / 60) * (max - min)).toInt()
        }
    }

    fun createTv(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            includeFontPadding = false
            textSize = 14f
        }
    }


    fun createIv(context: Context): ImageView {
        return ImageView(context).apply {
            id = R.id.iv_icon
            // LinearLayout params are needed for leftMargin to apply inside the bubble, which is a
            // LinearLayout.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {

                leftMargin = 5.getDp()
            }
        }
    }

    fun createChild(context: Context): LinearLayout {
        return LinearLayout(context).apply {
            // Only the wrap-content width is set here, and ToVoiceHolder overwrites it with
            // getWidth on each bind.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            id = com.zalletia.hobay.R.id.ll_voiec
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
            // This floor keeps a very short clip's bubble visible.
            minimumWidth = 40.getDp()
        }
    }
}
