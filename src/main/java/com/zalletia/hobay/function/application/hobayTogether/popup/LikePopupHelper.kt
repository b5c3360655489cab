/*
 * Shows a small popup beside an anchor view with like and comment actions for one item of type T.
 * The primary constructor creates the popup and binds both actions to pupClickListener, passing
 * the item stored by the latest show call. show sets the like label, stores the item and anchors
 * the popup.
 */
package com.zalletia.hobay.function.application.hobayTogether.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DensityUtils

class LikePopupHelper<T> {


    private var animStyle = R.style.tgthr_com_animation
    /**
     * Adding 0.5 before truncating rounds the dp size to the nearest pixel.
     */
    var width: Int =  (DensityUtils.dp(150f) + 0.5).toInt()
    var height: Int = (DensityUtils.dp(34f) + 0.5).toInt()

    private val contentView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_tgthr_com_pup_comment, null)
    }

    /**
     * The popup reads width and height once, when the primary constructor first touches it. Later
     * changes to these fields do not resize it, so the secondary constructors set its size
     * directly.
     */
    private val pup: PopupWindow by lazy {
        PopupWindow(contentView, width, height, true)
    }

    var data: T? = null

    private val context: Context



    constructor(content: Context) {
        // The context must be set before the next line, because the first use of pup inflates
        // contentView with it.
        this.context = content
        pup.setBackgroundDrawable(ColorDrawable(0))
        pup.animationStyle = animStyle
        for (v in arrayOf(
                contentView.findViewById<LinearLayout>(R.id.ll_like),
                contentView.findViewById<LinearLayout>(R.id.ll_comment)
        )) {
            // data is read when the click happens, so the listener gets the item from the most
            // recent show call.
            v.setOnClickListener { view ->
                pupClickListener?.invoke(view, data)
            }
        }
        pup.isFocusable = false
        pup.isOutsideTouchable = true
    }

    constructor(content: Context, animStyle: Int) : this(content) {
        this.animStyle = animStyle
        // the popup already exists here, so apply the style to it as well
        pup.animationStyle = animStyle
    }

    constructor(content: Context, animStyle: Int, width: Int, height: Int) : this(content) {
        this.animStyle = animStyle
        this.width = width
        this.height = height
        // the popup already exists here, so apply style and size to it as well
        pup.animationStyle = animStyle
        pup.width = width
        pup.height = height
    }


    fun show(isLike: Boolean, view: View, data: T?) {
        // Puts the popup to the left of the anchor with a 5dp gap and centres it vertically on the
        // anchor. Example: with a 100px anchor and a 68px popup, yOff is -(34+50) = -84, so the
        // popup's centre lines up with the anchor's centre. This relies on the anchor already
        // being measured.
        show(isLike, view, data,
                (-width - DensityUtils.dp(5f) + 0.5).toInt(),
                -(height / 2 + view.measuredHeight/ 2))
    }

    fun show(isLike: Boolean, view: View, data: T?, xOff: Int, yOff: Int) {
        this.data = data
        // When the item is already liked, the button reads as cancel instead of like.
        contentView.findViewById<TextView>(R.id.tv_like).text = if (isLike) "取消" else "赞"
        pup.showAsDropDown(view, xOff, yOff)
    }

    fun dismiss() {
        pup.dismiss()
    }

    /**
     * While this is null, taps on either action do nothing.
     */
    var pupClickListener: ((View, T?) -> Unit)? = null

}
