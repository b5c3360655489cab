/*
 * Shows search results for a keyword carried in the launching intent, split into tabs by
 * ResultFragPageAdapter. configViews fills the search field, wires back navigation, then builds
 * the pager; a missing or empty keyword shows a toast and closes the screen instead. start packs
 * the keyword, starting tab and cash flag into the extras this class reads back.
 */
package com.zalletia.hobay.function.home.search.result

import android.content.Intent
import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.view.BackTopImageView
import kotlinx.android.synthetic.main.act_search_result.*

class SearchResultAct : BaseActivity(), ISearchResultAct {

    override fun getLayoutResId(): Int {
        return R.layout.act_search_result
    }

    override fun configViews() {
        et_search.setText(intent?.getStringExtra("args_key_word") ?: "")

        // Tapping the search field closes this screen rather than editing here.
        et_search.setOnClickListener { finish() }
        iv_back.setOnClickListener { onBackPressed() }
        initViewPager()
    }

    override fun initData() {
    }

    override fun onErrorRightClick(keyword: String) {
        et_search.setText(keyword)
    }

    private fun initViewPager() {
        val backTop = BackTopImageView(mContext)
        backTop.setDefaultPosition(view_pager.parent)
        backTop.setScrollViewPager(view_pager)
        var keyword = intent?.getStringExtra("args_key_word")
        val cash = super.getIntent()?.getBooleanExtra("search_cash", false) ?: false
        // An empty or null keyword sets no adapter; the user gets the error toast and the activity
        // finishes.
        if (!TextUtils.isEmpty(keyword) && keyword != null) {
            view_pager.adapter = ResultFragPageAdapter(supportFragmentManager, keyword, cash)
            tab_layout.setupWithViewPager(view_pager)
            // Picks the opening tab, e.g. 1 opens the shop page and the default 0 the product
            // page.
            val pos = intent?.getIntExtra("args_tag_pos", 0) ?: 0
            view_pager.currentItem = pos
        } else {
            ToastUtils.show("获取数据出错, 请重试")
            finish()
        }
    }

    companion object {
        /**
         * 启动搜索结果页
         *
         * @param act 上下文
         * @param keyWord 搜索关键字
         * @param tagPos 初始tab标签位置
         * @param cash 是否是现金购搜索
         */
        @JvmStatic
        fun start(act: BaseActivity, keyWord: String, tagPos: Int = 0, cash: Boolean = false) {
            // These extra keys must match the ones configViews and initViewPager read.
            val intent = Intent(act, SearchResultAct::class.java).apply {
                putExtra("args_key_word", keyWord)
                putExtra("args_tag_pos", tagPos)
                putExtra("search_cash", cash)
            }
            act.startActivity(intent)
        }
    }
}
