/*
 * Home section that inflates item_home_top as one linear row and binds nothing into it.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.main.home2.HomeAdapter

class DemoAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_top, parent, false))
    }

    //测试样例
    override fun onBindViewHolder(holder: BViewHolder, position: Int) {

    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Always one row with no data check, so the layout is shown as inflated.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
