/*
 * Spaces grid items in a RecyclerView. Each item gets the full vertical gap above it and half the
 * horizontal gap on each side. The outer half is dropped in the first and last grid columns, so
 * adjacent halves add up to one gap between columns.
 */
package com.zalletia.hobay.function.application.hobayTogether.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.utils.DensityUtils

/**
 * @description 配合 GridLayoutManager 使用的item间隔
 */


class SpacingItemDecoration : RecyclerView.ItemDecoration {

    /**
     * The dp value is converted to px and rounded to the nearest pixel by adding 0.5 before
     * truncating.
     */
    private var decWidth = (DensityUtils.dp2px(4f) + 0.5).toInt()
    private var decHeight = (DensityUtils.dp2px(4f) + 0.5).toInt()

    constructor()

    constructor(
        decWidth: Int,// 横向间隔
        decHeight: Int// 纵向间隔
    ) {
        this.decWidth = decWidth
        this.decHeight = decHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        var left = decWidth / 2
        var top = decHeight
        var right = decWidth / 2
        var bottom = 0

        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)

        // Offsets are set only for a BaseQuickAdapter; other adapters keep the zero rect from
        // super, as do header, footer, empty and loading views and full-span items.
        if (adapter is BaseQuickAdapter<*, *>) {
            // 排除特殊类型item的偏移
            val viewType = adapter.getItemViewType(position)
            if (viewType in listOf(
                    BaseQuickAdapter.EMPTY_VIEW, BaseQuickAdapter.FOOTER_VIEW,
                    BaseQuickAdapter.HEADER_VIEW, BaseQuickAdapter.LOADING_VIEW
                )
            ) {
                return
            }

            // item占满一行时不设置偏移
            parent.layoutManager.apply {
                if (this is GridLayoutManager) {
                    val spanSize = this.spanSizeLookup.getSpanSize(position)
                    val spanCount = this.spanCount
                    if (spanCount == spanSize) {
                        return
                    }
                    // item占比是1/x的情况
                    val spanIndex = this.spanSizeLookup.getSpanIndex(position, spanCount)

                    // For example, decWidth 8 with spanCount 3 gives left/right of 0/4, 4/4 and
                    // 4/0 for columns 0, 1 and 2; without a GridLayoutManager both sides keep 4.
                    if (spanIndex == 0) {
                        left = 0
                    } else if (spanIndex == spanCount - 1) {
                        right = 0
                    }
                }

            }

            outRect.set(left, top, right, bottom)

        }
    }

}
