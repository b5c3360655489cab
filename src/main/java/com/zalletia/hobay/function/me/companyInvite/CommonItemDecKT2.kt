/*
 * Spaces the cells of a grid RecyclerView so that outer edges and gaps between columns share one
 * width, while each cell gets its own top gap. Offsets are set only when the adapter is a
 * BaseQuickAdapter. Its empty, header, footer and loading views get none, and so does any grid
 * item that spans a whole row. Other cells take half the width on each side, widened to the full
 * width in the first and last column.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.utils.DensityUtils

/**
 * 商品网格间距，左右边距与列间距一致，行间距单独设置，总共两个间距数值
 */
class CommonItemDecKT2 : RecyclerView.ItemDecoration {

    /**
     * 4dp in pixels, rounded by adding 0.5 before truncating; the second constructor takes raw
     * pixels instead.
     */
    private var decWidth = (DensityUtils.dp2px(4f) + 0.5).toInt()
    private var decHeight = (DensityUtils.dp2px(4f) + 0.5).toInt()

    constructor()

    constructor(decWidth: Int, decHeight: Int) {
        this.decWidth = decWidth
        this.decHeight = decHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // The halves on inner sides add up to one full gap: with decWidth 30 and two columns, the
        // left cell gets 30 left and 15 right, the right cell 15 left and 30 right, leaving 30
        // between them.
        var leftSpacing = decWidth / 2
        var topSpacing = decHeight
        var rightSpacing = decWidth / 2
        var bottomSpacing = 0

        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)

        if (adapter is BaseQuickAdapter<*, *>) {
            val type = adapter.getItemViewType(position)
            // 空布局、尾部、头部、加载更多不设置间距
            if (type in arrayOf(BaseQuickAdapter.EMPTY_VIEW, BaseQuickAdapter.FOOTER_VIEW,
                            BaseQuickAdapter.HEADER_VIEW, BaseQuickAdapter.LOADING_VIEW)) return

            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
                val spanCount = layoutManager.spanCount

                when {
                    spanCount == spanSize -> return
                    else -> {
                        val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                        when (spanIndex) {
                            0 -> leftSpacing = decWidth
                            spanCount - 1 -> rightSpacing = decWidth
                        }
                    }
                }
            }

            outRect.set(leftSpacing, topSpacing, rightSpacing, bottomSpacing)
        }
    }
}
