/*
 * Shows each selected category as a removable tag in a flow layout, labelled with the category
 * name. Tapping a tag's delete icon removes that entry from the shared data list and posts event
 * 20 with true on RxBus so listeners learn the selection changed.
 */
package com.zalletia.hobay.function.me.want

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.event.RxBus
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SelectTagAdapter(val data:MutableList<CategoryBean>) : TagAdapter<CategoryBean>(data) {


    override fun getView(parent: FlowLayout, position: Int, t: CategoryBean?): View {
        return createItemView(parent,position, t)
    }

    /**
     * Inflates a new view on every call, without reuse, and takes the label from the adapter's
     * item at position rather than from the bean argument.
     */
    private fun createItemView(parent: FlowLayout, position: Int, bean: CategoryBean?): View {
        val view = LayoutInflater.from(parent.context)
        val v  = view.inflate(R.layout.item_want_select,parent,false)
        val tvName = v.findViewById<TextView>(cn.tanpinhui.R.id.tv_name)
        val category = getItem(position)
        tvName.text = category.name
        v.findViewById<View>(cn.tanpinhui.R.id.iv_delete).setOnClickListener {
            data.removeAt(position)
            // tell listeners that the selection changed
            RxBus.getInstance().post(20, true)
        }
        return v
    }
}
