/*
 * Sets each cell's offsets from its adapter position alone. Cells in the first or last column or
 * row take the outer insets. Inner side edges take half of space each, so two neighbours add up to
 * one full space. Every row but the last gets space below it. For spanCount 3 and 7 items,
 * position 4 is column 1 of row 1 and gets space/2 on both sides, 0 on top and space below.
 * Position 6 is in the last row and gets bottom.
 */
package com.zalletia.hobay.function.home.search.goodlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of a grid of spanCount columns: the outer insets around the whole grid, space between the
 * cells.
 */
class SpaceItemDecoration(private val spanCount: Int, private val left: Int, private val top: Int,
                          private val right: Int, private val bottom: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position keep the offsets they already have.
        if (position < 0) return
        val count = parent.adapter?.itemCount ?: 0
        val column = position % spanCount
        val row = position / spanCount
        // Index of the last row. With 7 items in 3 columns this is (7 - 1) / 3 = 2.
        val lastRow = (count - 1) / spanCount
        outRect.left = if (column == 0) left else space / 2
        outRect.right = if (column == spanCount - 1) right else space / 2
        outRect.top = if (row == 0) top else 0
        outRect.bottom = if (row == lastRow) bottom else space
    }
}
