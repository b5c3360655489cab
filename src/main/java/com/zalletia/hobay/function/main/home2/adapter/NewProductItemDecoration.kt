/*
 * Sets horizontal spacing for each item of the new-product list: 15dp before the first item, 10dp
 * before the others, and 15dp after the last. With three items the left/right offsets are (15,0),
 * (10,0) and (10,15).
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalletia.hobay.utils.dp

class NewProductItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)

        var leftEdge = 10.dp
        if (position == 0) {
            leftEdge = 15.dp
        }

        var rightEdge = 0.dp
        // A lone item is both first and last, so it gets 15dp on both sides.
        if (position == (parent.adapter?.itemCount ?: 0) - 1){
            rightEdge = 15.dp
        }

        outRect.set(leftEdge, 0, rightEdge, 0)
    }
}
