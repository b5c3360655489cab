/*
 * Builds the wrap-content TextView shared by both text holders, with 14sp text and extra line
 * spacing.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.text

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.utils.getDp

object TextHolderHelper {
     fun createTv(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Adds 5dp between lines on top of the normal height (multiplier 1).
            setLineSpacing(getDp(5F), 1F)
            textSize = 14f
        }
    }
}
