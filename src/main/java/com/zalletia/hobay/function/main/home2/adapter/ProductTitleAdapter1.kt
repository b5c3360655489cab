/*
 * Shows one fixed header row from item_home2_product_title1, but only while the home data holds
 * product goods. Nothing is bound into the row, so it appears exactly as inflated.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.main.home2.HomeAdapter

class ProductTitleAdapter1(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return createLinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home2_product_title1, parent, false)
        return BViewHolder(view)
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        // Elvis binds tighter than !=, so a null homeBean or productGoods counts as size 0. For
        // example, 3 goods gives 1 row, while null or empty gives 0.
        return if (homeBean?.productGoods?.size ?: 0 != 0) 1 else 0
    }

    private fun createLinearLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    private fun bindItem(holder: BViewHolder, position: Int) {

    }
}
