/*
 * Section of the home list that holds at most one item, an icon pinned to a screen corner while
 * the list scrolls. setData swaps the response, and the item count follows whether that response
 * is open.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.ActResp
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The activity icon of the home page: pinned at the bottom right, in the place of the back-to-top
 * button, while the activity is open; a tap opens the activity's page.
 */
class HomeHeaderAdapter(viewType: Int) : HomeAdapter(viewType) {

    private var data: ActResp? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Offsets the icon 15 dp from the right and bottom edges.
        return ScrollFixLayoutHelper(ScrollFixLayoutHelper.BOTTOM_RIGHT, 15.getDp(), 15.getDp())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(60.getDp(), 60.getDp())
        return BViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        // Nothing is bound when no response is set; in that case getItemCount is already 0.
        val resp = data ?: return
        ImageLoader.load(holder.itemView as ImageView, resp.imageUrl)
        holder.itemView.setOnClickListener { WebViewActKT.start(it.context, resp.linkUrl, resp.title) }
    }

    /**
     * A null response, or one that is not open, gives zero items, which hides the icon.
     */
    override fun getItemCount(): Int = if (data?.isOpen() == true) 1 else 0

    fun setData(resp: ActResp?) {
        data = resp
        // A full refresh is used because the count can flip between 0 and 1.
        notifyDataSetChanged()
    }
}
