/*
 * Draws its text inside a rounded translucent box with a dashed white border, with a white dot on
 * the box's bottom edge and a dashed stem from there down to the view's bottom. onMeasure adds
 * dashLineHeight to the height for the stem, onDraw splits the view at that offset, and
 * setCouserPos moves the dot and stem sideways.
 */
package com.zalletia.hobay.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.zalletia.hobay.utils.getDp

class ProgressTop @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) :
    TextView(context, attributeSet, def) {
    private val circlePaint: Paint
    private val dashLinePaint: Paint
    private val dashPathEffect: DashPathEffect
    private val dashPathEffect1: DashPathEffect
    /**
     * Height in pixels of the stem strip under the box; it is read in onMeasure and onDraw, so set
     * it before layout.
     */
    var dashLineHeight = getDp(10)
    /**
     * -1 means no position has been set, which puts the dot and stem at half the measured width.
     */
    private var couserPos = -1
    val bgPaint: Paint

    init {
        circlePaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
        }
        dashLinePaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 2f
            pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
        }
        val pHorizontal = getDp(5)
        val pVertical = getDp(3)
        setPadding(pHorizontal, pVertical, pHorizontal, pVertical)
        text = "0.00"
        setTextColor(Color.WHITE)
        textSize = 15f
        gravity = Gravity.CENTER_HORIZONTAL

        dashPathEffect = DashPathEffect(floatArrayOf(6f, 6f), 0f)
        dashPathEffect1 = DashPathEffect(floatArrayOf(4f, 4f), 0f)
        bgPaint = Paint().apply {
            color = Color.parseColor("#1DFFFFFF")
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * All four background setters do nothing, so a background passed to them is dropped and only
     * the fill drawn in onDraw shows.
     */
    override fun setBackgroundDrawable(background: Drawable?) {
    }

    override fun setBackgroundResource(resid: Int) {
    }

    override fun setBackground(background: Drawable?) {
    }

    override fun setBackgroundColor(color: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // If the text needs 40 px and dashLineHeight is 30, the view measures 70 px; the box
        // covers 0 to 40 and the stem covers 40 to 70.
        setMeasuredDimension(measuredWidth, measuredHeight + dashLineHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            val rect = RectF(
                0f,
                0f,
                measuredWidth.toFloat(),
                (measuredHeight - dashLineHeight).toFloat()
            )
            // One paint strokes the border with 6/6 dashes and is switched to 4/4 dashes for the
            // stem later in this method, so it must be reset here on every frame.
            dashLinePaint.pathEffect = dashPathEffect
            val r = getDp(4f).toFloat()
            drawRoundRect(
                RectF(
                    1f, 1f,
                    measuredWidth.toFloat() - 1f,
                    measuredHeight - dashLineHeight.toFloat() - 1f
                ), r, r, bgPaint
            )
            drawRoundRect(rect, r, r, dashLinePaint)
            // The text is drawn after the fill and the border so that it sits on top of them.
            super.onDraw(canvas)
            val posCenter = if (couserPos == -1) measuredWidth / 2 else couserPos
            drawCircle(
                posCenter.toFloat(),
                (measuredHeight - dashLineHeight).toFloat(),
                getDp(2f).toFloat(),
                circlePaint
            )

            dashLinePaint.pathEffect = dashPathEffect1
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            val centerX = measuredWidth / 2
            drawLine(
                posCenter.toFloat(),
                (measuredHeight - dashLineHeight).toFloat(),
                posCenter.toFloat(),
                measuredHeight.toFloat(),
                dashLinePaint
            )
        }

    }

    fun setCouserPos(pos: Int) {
        couserPos = pos
        postInvalidate()
    }

}
