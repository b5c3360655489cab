/*
 * Defines a rounded-corner image view that makes itself square after normal measurement. When
 * orientation is HORIZONTAL, it uses the measured width for both sides, and otherwise the measured
 * height. Orientation comes from the layout attributes and defaults to HORIZONTAL.
 */
package com.zalletia.hobay.function.home.productdetail2.entity

import android.content.Context
import android.util.AttributeSet
import com.zalletia.hobay.R
import com.makeramen.roundedimageview.RoundedImageView

class SquareRoundImageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : RoundedImageView(context, attr, def) {

    var orientation: Int = HORIZONTAL

    companion object {

        @JvmStatic
        val HORIZONTAL = 1

        @JvmStatic
        val VERTICAL = 2
    }

    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.SquareRoundImageView)
        // Index 0 is the styleable's first attribute, and when it is absent the view falls back to
        // HORIZONTAL.
        orientation = array.getInt(0, HORIZONTAL)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: measured at 300 by 200, HORIZONTAL gives 300 by 300, and any other value gives
        // 200 by 200.
        val size = if (orientation == HORIZONTAL) measuredWidth else measuredHeight
        setMeasuredDimension(size, size)
    }
}
