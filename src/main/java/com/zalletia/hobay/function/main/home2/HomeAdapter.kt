/*
 * Base for home-screen sections in a vlayout DelegateAdapter. Each subclass reports one fixed view
 * type and gets the shared home bean through onBeanSet. It then rebuilds its own state in refresh
 * before the list is redrawn. A callback must be set before baseActivity is read. Helpers turn
 * numbers into two-line styled text and report whether a view's tag value has changed.
 */
package com.zalletia.hobay.function.main.home2

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.source.NumStrInfo
import java.util.Locale

abstract class HomeAdapter(val viewType: Int) : DelegateAdapter.Adapter<BViewHolder>() {

    protected lateinit var callback: Home2Contract.AdapterCallBack
    // 首页整个数据bean
    protected var mBean: Home2Bean? = null

    // 点击事件 根据不同的type处理不同事务
    protected val clickHelper = HomeTypeClickHelper()

    /**
     * Order matters here: refresh runs before notifyDataSetChanged, so subclass state is ready
     * when the rows rebind.
     */
    open fun onBeanSet(bean: Home2Bean) {
        this.mBean = bean
        refresh(bean)
        notifyDataSetChanged()
    }

    val homeBean: Home2Bean?
        get() = mBean

    fun getHoneBean(): Home2Bean? {
        return mBean
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Reading this before setCallBackAdapter throws, because callback is lateinit.
     */
    protected val baseActivity: BaseActivity
        get() = callback.getBaseActivity()

    fun setCallBackAdapter(back: Home2Contract.AdapterCallBack) {
        this.callback = back
    }

    fun dealText(info: NumStrInfo, title: String) = dealText(info, title, false)

    /**
     * With no unit and not a price, the number is cut to a whole number, so 12.7 gives 12.
     * Otherwise it keeps two decimals and adds the unit, so 3.456 with unit 万 gives 3.46万.
     */
    fun dealText(info: NumStrInfo, title: String, isPrice: Boolean = false): SpannableString {
        val numStr = if (TextUtils.isEmpty(info.unit) && !isPrice) {
            info.num.toInt().toString()
        } else {
            String.format(Locale.CHINA, "%.2f%s", info.num, info.unit)
        }
        return buildHighlightText(numStr, title)
    }

    /**
     * The value part is red at 15dp. From its end, the newline and the title are gray at 13dp.
     * Both ranges meet at s.length, so they never overlap.
     */
    fun buildHighlightText(s: String, title: String): SpannableString {
        val text = "$s\n$title"
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.hobay_red)),
                0,
                s.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(15, true),
                0,
                s.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.login_gray)),
                s.length,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(13, true),
                s.length,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    //true 表示和上一次不同
    fun updateTagIfChanged(view: View, value: String?): Boolean {
        // A null tag counts as changed. The new value is stored either way, so the next call
        // compares against it.
        val isChanged = view.tag == null || !TextUtils.equals(view.tag.toString(), value)
        view.tag = value
        return isChanged
    }

    /** 适配器相关被回调 **/

    open fun onDestroy() {}

    open fun onHiddenChanged(hidden: Boolean) {}

    // 首页数据更新后由 setHomeBean 调用
    protected open fun refresh(bean: Home2Bean) {}
}
