/*
 * Shows a supermarket search screen where the user types a keyword or taps a saved history tag,
 * then opens a product list or a search result screen based on the type in the SearchBean it was
 * started with. The companion builds that bean, stores it in the arguments under "infoType" and
 * opens this fragment through FrameActKT. The lazy bean reads it back. search() checks the input
 * and records it in SearchHistoryHelper. initHistoryView() redraws every tag from that helper.
 */
package com.zalletia.hobay.function.supermarket.search

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.function.home.search.SearchHistoryHelper
import com.zalletia.hobay.function.supermarket.product.MarketInfoProductFrag
import com.zalletia.hobay.function.supermarket.search.result.SearchResultLauncher
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.ruffian.library.widget.RTextView
import kotlinx.android.synthetic.main.frag_market_search.*

class SupermarketSearchFragment : BaseFragment() {

    // Falls back to a default SearchBean when no arguments were passed, so the later bean accesses
    // always have an instance.
    private val bean by lazy {
        arguments?.getParcelable<SearchBean>("infoType") ?: SearchBean()
    }

    private val historyHelper by lazy {
        SearchHistoryHelper(bean.keyword ?: "", 50)
    }

    // One shared layout params instance gives every history tag 5dp side margins and a 10dp bottom
    // gap.
    private val params by lazy {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .also { it.setMargins(5.getDp(),
                    0,
                    5.getDp(),
                    10.getDp())
                }
    }

    override fun initData() {
    }

    override fun getLayoutResId() = R.layout.frag_market_search

    override fun configViews() {
        iv_back.setOnClickListener { super.popBack() }
        tv_search.setOnClickListener { search() }
        // Clears both the stored history and the tags on screen, so the two stay in step.
        iv_delete.setOnClickListener {
            historyHelper.clear()
            fl.removeAllViews()
        }
        // Only a key-down event with the search or unspecified action starts a search
        et_content.setOnEditorActionListener { v, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                    && event != null
                    && event.action == KeyEvent.ACTION_DOWN) {
                // Returns the search result, so empty input leaves the editor action unconsumed.
                return@setOnEditorActionListener search()
            }
            return@setOnEditorActionListener false
        }
        initHistoryView()
    }

    private fun search(): Boolean {
        val keyword = et_content.text.toString().trim()
        // Checks the trimmed text, so input of only spaces also shows the toast and stops here.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入搜索内容")
            return false
        }
        KeyboardUtils.hideKeyboard(mBaseActivity)
        // Redraws the tags only when the helper reports that add changed the history.
        if (historyHelper.add(keyword)) {
            initHistoryView()
        }
        enterSearchAct(keyword)
        return true
    }

    private fun initHistoryView() {
        fl.removeAllViews()
        for (s in historyHelper.history()) {
            // Each tag captures its own string, so tapping it searches again without touching the
            // history.
            fl.addView(createTextView(s, View.OnClickListener { enterSearchAct(s) }), params)
        }
    }

    private fun createTextView(text: String, listener: View.OnClickListener): TextView {
        val tv = RTextView(mBaseActivity)
        tv.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color_808080))
        tv.text = text
        tv.textSize = 13f
        tv.gravity = Gravity.CENTER_VERTICAL
        val padding = 10.getDp()
        tv.setPadding(padding, 5.getDp(), padding, 5.getDp())
        tv.setOnClickListener(listener)
        tv.helper.setCornerRadius(2f.getDp())
        tv.helper.setBackgroundColorNormal(ContextCompat.getColor(mBaseActivity, R.color.f5f5f5))
        return tv
    }

    private fun enterSearchAct(key: String) {
        bean?.apply {
            // Type 1 opens the product list for the bean's storageId. Types 2 and 3 open search
            // results, with the flag true only for 3. Any other type does nothing.
            when (type) {
                1 -> MarketInfoProductFrag.start(mBaseActivity, storageId, key)
                2, 3 -> {
                    SearchResultLauncher.open(mBaseActivity, key, type == 3);
                }
            }
        }
    }


    companion object {

        fun productSearch(act: BaseActivity, storageId: Long?) {
            // A null storageId opens nothing.
            storageId?.let {
                val bean = SearchBean(1, "marketSearch", storageId)
                start(act, bean)
            }
        }

        fun marketSearch(act: BaseActivity, isSelf: Boolean = false) {
            // Passing isSelf = true gives type 3 and the string "marketSearch3"; otherwise type 2
            // and "marketSearch2".
            val type = if (isSelf) 3 else 2
            val bean = SearchBean(type, "marketSearch" + type)
            start(act, bean)
        }

        fun start(act: BaseActivity, bean: SearchBean?) {
            if (bean != null) {
                val bundle = Bundle()
                // The key must match the one the lazy bean reads.
                bundle.putParcelable("infoType", bean)
                FrameActKT.start(act, SupermarketSearchFragment::class.java, bundle)
            }
        }
    }
}
