/*
 * Drives a paged list through two hooks. The fling listener replaces RecyclerView's own fling with
 * a smooth scroll to a chosen page, and the scroll listener snaps to the nearest page whenever
 * scrolling stops.
 */
package com.zalletia.hobay.function.main.home2.adapter.layoutmanage

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a list laid out by PagerGridLayoutManager stop on whole pages: a fling moves one page in
 * its direction, and a drag settles on the page that shows most.
 */
class PagerSnapHelper : RecyclerView.OnFlingListener() {

    private var recyclerView: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val manager = recyclerView.layoutManager as? PagerGridLayoutManager ?: return
                scrollToPage(manager, manager.currentPage())
            }
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Unhooks the previous list first; passing null only detaches.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView?.onFlingListener = null
        this.recyclerView = recyclerView
        recyclerView ?: return
        recyclerView.onFlingListener = this
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val manager = recyclerView?.layoutManager as? PagerGridLayoutManager ?: return false
        val velocity = if (manager.canScrollHorizontally()) velocityX else velocityY
        val current = manager.currentPage()
        val offset = manager.distanceToPage(current)
        val page = when {
            // With 1000 px pages and offset 700, current is 1 and still ahead (distance 300), so a
            // forward fling goes there. At offset 1300 page 1 is behind (distance -300), so the
            // fling moves on to page 2.
            velocity > 0 -> if (offset > 0) current else current + 1
            velocity < 0 -> if (offset < 0) current else current - 1
            else -> current
        }
        // Clamps the target to existing pages; with no pages the target becomes 0.
        scrollToPage(manager, Math.max(0, Math.min(manager.getPageCount() - 1, page)))
        return true
    }

    private fun scrollToPage(manager: PagerGridLayoutManager, page: Int) {
        val distance = manager.distanceToPage(page)
        // Stopping at distance 0 also ends the snap loop, because the idle event after a finished
        // snap finds nothing left to do.
        if (distance == 0) return
        if (manager.canScrollHorizontally()) {
            recyclerView?.smoothScrollBy(distance, 0)
        } else {
            recyclerView?.smoothScrollBy(0, distance)
        }
    }
}
