/*
 * Places every item on each layout pass and scrolls by moving all of them together. A single pixel
 * offset along the paging axis is the only scroll state. onLayoutChildren recomputes the page
 * count, clamps the offset, places the items and reports the page. The scroll methods move the
 * offset within its range, and the page index is reported again when scrolling stops.
 * distanceToPage and currentPage turn the offset into page terms for PagerSnapHelper and for
 * smooth scrolling.
 */
package com.zalletia.hobay.function.main.home2.adapter.layoutmanage

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out in pages of rows × columns, row by row within a page, the pages side by side
 * (orientation 1, horizontal) or one under the other (0, vertical). Every item gets an equal
 * share of the list's width and height.
 */
class PagerGridLayoutManager(private val rows: Int, private val columns: Int, private val orientation: Int) :
    RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface PageChangeListener {
        fun onPageSelected(pageIndex: Int)
        fun onPageCountChanged(pageSize: Int)
    }

    private var listener: PageChangeListener? = null
    private var offset = 0
    /**
     * Both start at -1, so the first layout always reports the page count and the page index to
     * the listener.
     */
    private var pageCount = -1
    private var pageIndex = -1

    fun setPageChangeListener(listener: PageChangeListener) {
        this.listener = listener
    }

    private val horizontal get() = orientation == HORIZONTAL
    private val pageSize get() = rows * columns
    private val pageLength get() = if (horizontal) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
    /**
     * The furthest offset is the start of the last page: for example, 3 pages of 1000 px give
     * 2000. With no items it is 0.
     */
    private val maxOffset get() = Math.max(0, (pageCount - 1) * pageLength)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = horizontal

    override fun canScrollVertically() = !horizontal

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = itemCount
        // Ceiling division: for example, 23 items in pages of 2×5 give (23 + 9) / 10 = 3 pages.
        // rows and columns must be above zero, because pageSize and the item sizes divide by them.
        val pages = if (count == 0) 0 else (count + pageSize - 1) / pageSize
        if (pages != pageCount) {
            pageCount = pages
            listener?.onPageCountChanged(pages)
        }
        // Pulls the offset back when items were removed, so the list never rests past the new last
        // page.
        offset = Math.min(offset, maxOffset)
        layoutItems(recycler)
        updatePageIndex()
    }

    private fun layoutItems(recycler: RecyclerView.Recycler) {
        // Integer division can leave a few pixels unused at the right or bottom edge.
        val itemWidth = (width - paddingLeft - paddingRight) / columns
        val itemHeight = (height - paddingTop - paddingBottom) / rows
        for (i in 0 until itemCount) {
            val page = i / pageSize
            val index = i % pageSize
            var left = paddingLeft + index % columns * itemWidth
            var top = paddingTop + index / columns * itemHeight
            // With pages of 10 and 5 columns, item 13 lands in page 1, row 0, column 3, and is
            // then shifted by one page length along the axis, minus the offset.
            if (horizontal) left += page * pageLength - offset else top += page * pageLength - offset
            val view = recycler.getViewForPosition(i)
            addView(view)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY)
            view.measure(widthSpec, heightSpec)
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = scrollBy(dx)
        offsetChildrenHorizontal(-consumed)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = scrollBy(dy)
        offsetChildrenVertical(-consumed)
        return consumed
    }

    private fun scrollBy(delta: Int): Int {
        // Clamps the target to [0, maxOffset]. Returning less than was asked tells RecyclerView
        // the edge was reached: with offset 900, max 1000 and delta 300, only 100 is consumed.
        val target = Math.max(0, Math.min(maxOffset, offset + delta))
        val consumed = target - offset
        offset = target
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) updatePageIndex()
    }

    private fun updatePageIndex() {
        if (pageCount <= 0 || pageLength <= 0) return
        // Rounding picks the nearest page: an offset of 1500 with 1000 px pages gives page 2.
        val index = Math.round(offset.toFloat() / pageLength)
        if (index != pageIndex) {
            pageIndex = index
            listener?.onPageSelected(index)
        }
    }

    /** How far the list is from the start of the page nearest to it (negative: before it). */
    fun distanceToPage(page: Int): Int = page * pageLength - offset

    /** The page the list is scrolled to, counting a page as reached once it is half shown. */
    fun currentPage(): Int = if (pageLength <= 0) 0 else Math.round(offset.toFloat() / pageLength)

    fun getPageCount(): Int = Math.max(pageCount, 0)

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        val distance = distanceToPage(targetPosition / pageSize)
        // Only the sign matters to a smooth scroller. It gives the direction toward the page
        // holding the target position, and 0 once that page's start is reached.
        return if (horizontal) PointF(Math.signum(distance.toFloat()), 0f) else PointF(0f, Math.signum(distance.toFloat()))
    }

    companion object {
        const val VERTICAL = 0
        const val HORIZONTAL = 1
    }
}
