/*
 * Shows a floating back-to-top button as a one-item vlayout section fixed in place by
 * ScrollFixLayoutHelper with 15dp offsets, and calls the back lambda when it is tapped. The item
 * is hidden (count 0) while the ActResp given to setData reports isOpen() as true. It is shown
 * otherwise, including before any data is set.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.ActResp
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.view.BackTopImageView

class BackTopAdapter(viewType: Int, private val back: () -> Unit) : HomeAdapter(viewType) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = ScrollFixLayoutHelper(3, 15.getDp(), 15.getDp())
        layoutHelper.setShowType(2)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        var imageView = BackTopImageView(parent.context)
        // The same BackTopImageView serves as both itemView and backTopView.
        return BackTopViewHolder(imageView, imageView)
    }

    override fun getItemCount(): Int {
        return if (data?.isOpen() == true)
            0
        else
            1
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                back()
            }
        })
    }

    private var data: ActResp? = null

    class BackTopViewHolder(val backTopView: BackTopImageView, view: View) : BViewHolder(view)

    /**
     * The refresh is skipped only when both the old and new values are null. Any other call
     * triggers notifyDataSetChanged, even if it passes the same object again.
     */
    fun setData(resp: ActResp?): Unit {
        if (data == null && resp == null) {
            return
        }
        data = resp
        super.notifyDataSetChanged()
    }

}
