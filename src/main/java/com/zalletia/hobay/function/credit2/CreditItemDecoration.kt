package com.zalletia.hobay.function.credit2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.utils.getDp

/**
 * Spaces the credit tasks: 10dp around each, the header left as it is.
 */
class CreditItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) return
        val space = getDp(5)
        outRect.set(space, space, space, space)
    }
}
