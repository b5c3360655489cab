package com.zalletia.hobay.function.home.search.result.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.utils.dp

/**
 * Gaps of a two-column product grid: 10dp between the columns and below each row, 15dp at the
 * outer edges.
 */
class ProductItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 2
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = params?.spanIndex ?: (position % spanCount)
        val spanSize = params?.spanSize ?: 1
        val left = if (column == 0) 15.dp else 5.dp
        val right = if (column + spanSize >= spanCount) 15.dp else 5.dp
        outRect.set(left, 0, right, 10.dp)
    }
}
