package com.zalletia.hobay.base.view

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter

/**
 * A titled list screen: back, the title and one row (title, description, extra) an item, filled
 * by the request the screen makes in initData, or page by page through load. The plain screens
 * that the routers start before their areas come in stand on it.
 */
abstract class TitleListActivity<T>(private val titleRes: Int) : BaseActivity() {

    protected val presenter = BasePresenter<TitleListActivity<T>>()

    protected val adapter: BaseQuickAdapter<T, BaseViewHolder> by lazy { createAdapter() }

    protected open fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder> =
        object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_two_line) {
            override fun convert(helper: BaseViewHolder, item: T) {
                val row = row(item)
                helper.setText(R.id.tv_title, row[0] ?: "")
                helper.setText(R.id.tv_desc, row[1] ?: "")
                helper.setText(R.id.tv_extra, row[2] ?: "")
            }
        }

    /**
     * The title, description and extra of an item's row.
     */
    protected open fun row(item: T): Array<String?> = arrayOfNulls(3)

    /**
     * Whether the list comes in pages of ten: then initData loads the first and the list's end
     * the next.
     */
    protected open val paged = false

    protected open fun load(page: Int) {
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(titleRes)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        if (paged) adapter.setOnLoadMoreListener({ load(adapter.data.size / 10 + 1) }, recycler)
        adapter.setEmptyView(R.layout.empty, recycler)
        recycler.adapter = adapter
    }

    override fun initData() {
        load(1)
    }
}
