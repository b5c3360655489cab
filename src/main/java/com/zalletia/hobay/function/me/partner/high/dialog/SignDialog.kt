/*
 * A finger-signature dialog: SignView collects touch points into one Path and counts moves, and
 * the confirm button turns that path into a bitmap for the function given to setCallback, then
 * empties the pad and dismisses. The callback has to be set before confirming, or nothing receives
 * the picture. Apart from the callback, the dialog and SignView share only the pad found in
 * onCreate.
 */
package com.zalletia.hobay.function.me.partner.high.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.ToastUtils

/**
 * The signature pad of the partner contract: the user signs with his finger; 确定 hands the
 * signature as a picture to the callback, 重写 clears the pad.
 */
class SignDialog(context: Context) : Dialog(context, R.style.ShareStyle) {

    private var callback: ((Bitmap) -> Unit)? = null

    fun setCallback(callback: (Bitmap) -> Unit) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sign)
        val pad = findViewById<SignView>(R.id.sign_view)
        findViewById<View>(R.id.btn_clear).setOnClickListener { pad.clear() }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            if (pad.isEmpty()) {
                ToastUtils.show("请先签名")
                return@setOnClickListener
            }
            // Runs before clear because toBitmap reads the current path; clearing first would hand
            // back a blank white picture.
            callback?.invoke(pad.toBitmap())
            pad.clear()
            dismiss()
        }
    }

    /**
     * The strokes of the finger, drawn in black on white.
     */
    class SignView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 6f
        }
        private var strokes = 0

        /**
         * strokes counts ACTION_MOVE events, so a tap with no movement still leaves the pad empty.
         */
        fun isEmpty() = strokes == 0

        fun clear() {
            path.reset()
            strokes = 0
            invalidate()
        }

        fun toBitmap(): Bitmap {
            // Bitmap.createBitmap rejects a zero size, so a pad not yet laid out still gives a 1x1
            // white picture.
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(path, paint)
            return bitmap
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawPath(path, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> {
                    path.lineTo(event.x, event.y)
                    strokes++
                }
            }
            invalidate()
            // Returning true claims the gesture, so the view keeps receiving the MOVE events that
            // follow DOWN.
            return true
        }
    }
}
