/*
 * Builds each page of the face panel on demand as a four-column grid of 40dp cells: up to seven
 * faces from EmojiTypes.faces, then a delete key. Taps go through the callback set by
 * setEmojiRender; before one is set, taps do nothing.
 */
package com.zalletia.hobay.function.chat2.input.face

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp

/**
 * The face panel's pages: a grid of faces, the last cell of each page the delete key. A tap hands
 * the face's picture, its kind and its index to the render callback.
 */
class EmojiPagerAdapter(private val context: Context) : PagerAdapter() {
    private var render: ((Bitmap?, Int, Int) -> Unit)? = null

    fun setEmojiRender(render: (Bitmap?, Int, Int) -> Unit) {
        this.render = render
    }

    /**
     * Ceiling division: with 8 faces and 7 per page, (8 + 6) / 7 gives 2 pages.
     */
    override fun getCount(): Int = (EmojiTypes.faces.size + PAGE_FACES - 1) / PAGE_FACES

    /**
     * The grid returned by instantiateItem is its own key object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val grid = GridLayout(context).apply { columnCount = 4 }
        val from = position * PAGE_FACES
        // The end is clamped to the face count, so page 1 holds only face 7 and then the delete
        // key.
        for (index in from until minOf(from + PAGE_FACES, EmojiTypes.faces.size)) {
            grid.addView(cell(EmojiTypes.faces[index]).apply {
                id = R.id.iv_emoji
                // Each cell keeps its own index; the bitmap is decoded on tap, not when the page
                // is built.
                setOnClickListener { render?.invoke(EmojiTypes.bitmap(context, index), EmojiTypes.imageType, index) }
            })
        }
        grid.addView(cell(R.drawable.ic_emoji_delete).apply {
            id = R.id.iv_emoji_delete
            // Delete sends a null bitmap and index -1, marked by deleteType.
            setOnClickListener { render?.invoke(null, EmojiTypes.deleteType, -1) }
        })
        // The grid must be added to the container before it is returned as the page key.
        container.addView(grid)
        return grid
    }

    private fun cell(res: Int) = ImageView(context).apply {
        setImageResource(res)
        layoutParams = GridLayout.LayoutParams().apply {
            width = 40.getDp()
            height = 40.getDp()
            setMargins(8.getDp(), 8.getDp(), 8.getDp(), 8.getDp())
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    companion object {
        private const val PAGE_FACES = 7
    }
}
