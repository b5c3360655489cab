/*
 * Extensions and top-level helpers for views and numbers. They cover dp/sp conversion through
 * DensityUtils, bulk visibility toggles, percent and fixed-scale number formatting, and inflating
 * an empty-state view. JvmName fixes the Java class name as ViewUtilsKt, so Java calls these as
 * static methods.
 */
@file:JvmName("ViewUtilsKt")

package com.zalletia.hobay.utils

import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * toInt() truncates the converted value toward zero.
 */
val Int.dp: Int
    get() = DensityUtils.getDp(this.toFloat()).toInt()

val Int.sp: Int
    get() = DensityUtils.getSp(this.toFloat()).toInt()

val Float.dp: Float
    get() = DensityUtils.getDp(this)


fun setGone(isGone: Boolean, vararg views: View) {
    views.forEach {
        when (isGone) {
            true -> {
                // A view already in the target state is left alone, so no redundant visibility
                // write happens.
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
            // False always means VISIBLE, so an INVISIBLE view is shown as well.
            false -> {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
        }
    }
}

/**
 * The receiver says whether the views are gone: `(list == null).setGone(view)`.
 */
@JvmName("setGoneIf")
fun Boolean.setGone(vararg views: View) = setGone(this, *views)

fun gone(isGone: Boolean, vararg views: View) = setGone(isGone, *views)

/**
 * INVISIBLE hides the view but keeps its layout space, unlike GONE.
 */
fun setInVisible(isInVisible: Boolean, vararg views: View) {
    views.forEach {
        when (isInVisible) {
            true -> {
                if (it.visibility != View.INVISIBLE) it.visibility = View.INVISIBLE
            }
            false -> {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
        }
    }
}

fun Float.toPercent(digits: Int): String {
    val nf = NumberFormat.getPercentInstance()
    // This sets only the minimum, which raises the maximum to match; in an English locale, 0.1234f
    // with digits 1 gives "12.3%".
    nf.minimumFractionDigits = digits
    return nf.format(this)
}

fun Double.toPercent(digits: Int): String {
    val nf = NumberFormat.getPercentInstance()
    nf.minimumFractionDigits = digits
    return nf.format(this)
}

fun Double.format(scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal {
    // valueOf goes through Double.toString, so 2.675.format(2) gives 2.68, not the 2.67 the exact
    // binary value would round to.
    return BigDecimal.valueOf(this).setScale(scale, roundingMode)
}

/**
 * The price text of this amount, as PriceUtils.formatPrice gives it.
 */
fun Double.formatPrice(): String = PriceUtils.formatPrice(this)

fun Float.format(scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): Float {
    // Rounding works on the decimal string, but the result is a Float again and may not be exactly
    // the rounded decimal.
    return BigDecimal(this.toString()).setScale(scale, roundingMode).toFloat()
}


fun setEmptyView(baseActivity: BaseActivity, note: String): View {

    // 放置一个空页面
    val emptyView: View by lazy {
        // The lazy value is read straight away on return, so each call inflates a fresh view.
        View.inflate(baseActivity, R.layout.empty, null).also {
            val textView = it.findViewById<TextView>(cn.tanpinhui.R.id.tv_empty_desc)
            textView.text = note
        }
    }

    return emptyView
}
