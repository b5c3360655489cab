/*
 * Draws a disc whose lower part is filled up to the fraction value/maxValue of its height, inside
 * a red outline. The setters and reset only store a number and invalidate, so onDraw always
 * recomputes from the latest pair, whatever order they are called in.
 */
package com.zalletia.hobay.function.main.me2.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R

/**
 * A circle filled from the bottom to the share of value in the maximum: the part of the credit
 * still available.
 */
class CircleWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.hobay_red)
    }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.filter_tag_selected)
    }
    private var maxValue = 0f
    private var value = 0f

    fun setMaxValue(max: Float) {
        maxValue = max
        invalidate()
    }

    fun setValue(value: Float) {
        this.value = value
        invalidate()
    }

    fun reset() {
        value = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is inset by the full stroke width so the outline, whose stroke is centred on
        // the edge, stays inside the view.
        val radius = Math.min(width, height) / 2f - border.strokeWidth
        val cx = width / 2f
        val cy = height / 2f
        // A zero or negative maximum fills nothing; otherwise the ratio is clamped to 0..1, e.g.
        // value 30 of max 100 gives 0.3.
        val ratio = if (maxValue <= 0f) 0f else Math.max(0f, Math.min(1f, value / maxValue))
        canvas.save()
        // The clip starts at cy + r − 2r·ratio, so 0.3 starts it at cy + 0.4r and the bottom 30%
        // of the diameter is filled; restore then lets the outline draw unclipped.
        canvas.clipRect(0f, cy + radius - 2 * radius * ratio, width.toFloat(), height.toFloat())
        canvas.drawCircle(cx, cy, radius, fill)
        canvas.restore()
        canvas.drawCircle(cx, cy, radius, border)
    }
}
