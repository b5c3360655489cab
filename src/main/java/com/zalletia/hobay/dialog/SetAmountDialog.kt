/*
 * Shows a centered dialog for picking one amount from four fixed values on a WheelView, and
 * returns the pick through onConfirmClick. setShowNum turns a value into an index in currentItem,
 * which initWheel reads during onCreate, so it must run before the first show. initWheel
 * configures the wheel, backs it with an adapter over nums and sizes the v_bg view from
 * measureTextWidthHeight. Cancel dismisses; confirm dismisses and then passes the selected value.
 */
package com.zalletia.hobay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.R

import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.SpanUtils

class SetAmountDialog(context: Context) : Dialog(context, R.style.SelectStyle) {

    /**
     * Choices in display order; currentItem and the wheel hold indexes into this array.
     */
    private val nums = intArrayOf(25, 50, 75, 100)

    var onConfirmClick: ((num: Int) -> Unit)? = null
    var currentItem: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        if (window != null) {
            // Zero decor padding and MATCH_PARENT width let the dialog span the full screen width.
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
        setContentView(R.layout.dialog_set_amount)
        setCanceledOnTouchOutside(true)
        var ss = SpannableStringBuilder()
        val tvCbp = findViewById<TextView>(R.id.tv_left)
        tvCbp.setText(ss.append("每 ").append(SpanUtils.getSpan("100", 0, -1)).append(" CBP抵"))
        initWheel()
        arrayOf(
            findViewById<TextView>(R.id.tv_cancel),
            findViewById<TextView>(R.id.tv_confirm)
        ).forEach { it.setOnClickListener(onClick) }

    }

    private fun initWheel() {
        try {
            // Reflection sets the wheel's private itemsVisible to 7; on failure the exception is
            // only printed and the wheel keeps its default.
            val deleteItem = WheelView::class.java.getDeclaredField("itemsVisible")
            deleteItem.isAccessible = true//如果itemsVisible是私有的需要设置
            //自定义WheelView中显示item的个数
            deleteItem.setInt(findViewById<WheelView>(R.id.wheel), 7)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Index from setShowNum, or 0 if it was never called with a listed value.
        findViewById<WheelView>(R.id.wheel)!!.currentItem = currentItem

        findViewById<WheelView>(R.id.wheel)!!.setGravity(Gravity.CENTER)
        findViewById<WheelView>(R.id.wheel).setCyclic(false)
        findViewById<WheelView>(R.id.wheel)
            .setDividerColor(ContextCompat.getColor(context, R.color.hobay_red))
        findViewById<WheelView>(R.id.wheel).setTextSize(15f)
        val adapter = object : WheelAdapter<Int> {
            override fun indexOf(o: Int?): Int {
                // Null returns -1 at once; unlisted values also give -1.
                return nums.indexOf(o ?: return -1)

            }

            override fun getItem(index: Int): Int = nums[index]

            override fun getItemsCount(): Int {
                return nums.size
            }
        }

        findViewById<WheelView>(R.id.wheel).adapter = adapter

        // Font size 15 scaled by screen density, with a 1.6 line-spacing multiplier.
        val textSize =
            measureTextWidthHeight(
                adapter,
                1.6f,
                15 * context.resources.displayMetrics.density
            )
        val lp = findViewById<View>(R.id.v_bg).layoutParams
        if (lp != null) {
            lp.height = textSize.toInt()
            findViewById<View>(R.id.v_bg).layoutParams = lp
        }
    }

    /**
     * Returns the multiplier times the last bound height plus 2, e.g. 1.6 × (20 + 2) = 35.2, which
     * the caller truncates to 35. Each pass ends by measuring the fixed two-character string, so
     * the items do not change the result; an empty adapter returns 0.
     */
    private fun measureTextWidthHeight(
        dataArray: WheelAdapter<Int>,
        mLineSpacingMultiplier: Float,
        textSize: Float
    ): Float {

        val rect = Rect()
        var paintCH = Paint()
        paintCH.isAntiAlias = true
        paintCH.textScaleX = 1.1f
        paintCH.typeface = Typeface.MONOSPACE
        paintCH.textSize = textSize

        var textHeight = 0

        (0 until dataArray.itemsCount).forEach {
            var text = dataArray.getItem(it).toString()
            paintCH.getTextBounds(text, 0, text.length, rect)
            paintCH.getTextBounds("星期", 0, 2, rect)
            textHeight = rect.height() + 2

        }

        return mLineSpacingMultiplier * textHeight
    }

    /**
     * An unlisted value leaves currentItem unchanged; e.g. 75 sets index 2.
     */
    fun setShowNum(num: Int) {
        nums.withIndex().forEach {
            if(num == it.value){
                currentItem = it.index
            }
        }
    }

    private val onClick: View.OnClickListener = View.OnClickListener {
        if (FastClickUtils.getInstance().isFastClick) {
            return@OnClickListener
        }
        when(it.id){
            cn.tanpinhui.R.id.tv_cancel->{
                dismiss()
            }
            cn.tanpinhui.R.id.tv_confirm->{
                // Passes the amount, not the index: wheel position 3 sends 100.
                dismiss()
                onConfirmClick?.invoke(nums[findViewById<WheelView>(R.id.wheel).currentItem])
            }
        }
    }
}
