package com.zalletia.hobay.base.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R

/**
 * The adapter as a vertical list with the shared empty view; with loadPage, ten rows a page: the
 * next page (1-based) is asked for as the end is reached.
 */
fun <T> RecyclerView.showList(adapter: BaseQuickAdapter<T, *>, loadPage: ((Int) -> Unit)? = null) {
    layoutManager = LinearLayoutManager(context)
    if (loadPage != null) adapter.setOnLoadMoreListener({ loadPage(adapter.data.size / 10 + 1) }, this)
    adapter.setEmptyView(R.layout.empty, this)
    this.adapter = adapter
}
