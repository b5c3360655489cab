/*
 * Shows the home page's "no more" footer as a single row in a linear layout. The row appears only
 * when the home bean reports `hasNoMore`. Its inflated layout is static, so it is never filled
 * with data. `HomeAdapter` supplies `homeBean`, and this adapter only decides whether the row is
 * counted.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.main.home2.HomeAdapter

class NoMoreAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bind(holder as BViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): BViewHolder {
        return createNoMoreHolder(group, i)
    }

    fun createNoMoreHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_no_more, parent, false)
        )
    }

    fun createLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Empty because the footer layout carries no data.
     */
    fun bind(holder: BViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        // A null bean counts as false, so the footer is hidden until a bean says there is no more
        // content.
        return if (homeBean?.hasNoMore() ?: false) 1 else 0
    }

}
