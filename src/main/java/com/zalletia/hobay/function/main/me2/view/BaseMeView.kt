/*
 * Base for the Me-screen sections. A subclass supplies its root view, and the helpers look up
 * children under it, send clicks back to the subclass's own onClick, and render number-over-label
 * text in two font sizes and colours. Every lookup goes through getBaseView on each call, so no
 * view is cached.
 */
package com.zalletia.hobay.function.main.me2.view

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.utils.DensityUtils
import java.util.Locale

abstract class BaseMeView : View.OnClickListener {


    abstract fun getBaseView(): View

    val containerView: View?
        get() = getBaseView()
    open fun onDestroy() {

    }

    fun <T : View> getView(@IdRes viewId: Int): T {
        return getBaseView().findViewById(viewId)
    }

    fun setText(sequence: CharSequence?, @IdRes viewId: Int) {
        getView<TextView>(viewId).text = sequence
    }

    fun click(@IdRes viewId: Int, onClickListener: View.OnClickListener) {
        getView<View>(viewId).setOnClickListener(onClickListener)
    }

    /**
     * Registers this object as the listener for every id, so the subclass tells the views apart by
     * id in onClick.
     */
    fun clicks(vararg viewId: Int) {
        for (id in viewId) {
            getView<View>(id).setOnClickListener(this)
        }
    }

    fun setElevation(vararg viewId: Int) {
    }

    protected fun setDataShow(number: Int, desc: String, tv: TextView) {
        // Puts the number and the label on two lines, so 12 and a label give 12, a newline, then
        // the label.
        val s1 = String.format("%d\n%s", number, desc)
        applySpans(s1, tv)
    }

    protected fun setDataShow(number: Double, desc: String, tv: TextView) {
        // Always formats two decimals in the CHINA locale, so 3.5 becomes 3.50 and the decimal
        // point does not vary with the device locale.
        val s1 = String.format(Locale.CHINA, "%.2f\n%s", number, desc)
        applySpans(s1, tv)
    }

    protected fun setDataShow(number: Double, desc: String, tv: TextView, isRed: Boolean = false) {
        val s1 = String.format(Locale.CHINA, "%.2f\n%s", number, desc)
        // isRed only changes the number's colour to hobay_red; the label stays grey.
        if (isRed) applySpans(s1, tv, R.color.hobay_red) else applySpans(s1, tv)
    }

    // First line large in the given colour, the rest small and grey
    private fun applySpans(s1: String, view: TextView, @ColorRes color: Int = R.color.register_et_textcolror) {
        val list = s1.split("\n")
        val string = SpannableString(s1)
        // The first line is the number, so its length marks where the label starts. For 3.50 and a
        // six-character label, characters 0–4 are large and 4–11 (the newline plus the label) are
        // small.
        val index2 = list[0].length
        string.setSpan(AbsoluteSizeSpan(DensityUtils.dp2px(17f).toInt()), 0, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), color)), 0, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        string.setSpan(AbsoluteSizeSpan(DensityUtils.dp2px(11f).toInt()), index2, s1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.login_gray)), index2, s1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = string
        view.setLineSpacing(0f, 1.2f)
    }


}

/**
 * Property shortcut for getBaseActivity() on a MeClickListener.
 */
val MeClickListener.baseActivity: BaseActivity
    get() = getBaseActivity()
