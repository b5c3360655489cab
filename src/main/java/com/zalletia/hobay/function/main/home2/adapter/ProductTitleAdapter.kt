/*
 * Shows a single header row above a product section. Its title text and left icon follow type, and
 * tapping it hands type and the base activity to ProductJumper. getItemCount is fixed at 1, so the
 * header is shown whether or not the section has products.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.home.product.jump.ProductJumper
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.publishproduct.ProductType

class ProductTitleAdapter(viewType: Int, val type: ProductType) : HomeAdapter(viewType) {

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return createLinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home2_product_title, parent, false)
        return BViewHolder(view)
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        // Always one row, and bindItem never uses position.
        return 1
    }

    private fun createLinearLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    private fun bindItem(holder: BViewHolder, position: Int) {
        val title = holder.getView<TextView>(R.id.tv_title)
        // Each of the three types sets both the text and a left drawable, and passes 0 to clear
        // the top, right and bottom drawables.
        when (type) {
            ProductType.ENTITY -> {
                title.text = "实物商品"
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_entity, 0, 0, 0)
            }
            ProductType.CIRCLE -> {
                title.text = "本地生活"
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_c, 0, 0, 0)
            }
            ProductType.SERVICE -> {
                title.text = "商企服务"
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_service, 0, 0, 0)
            }
        }
        // baseActivity is read when the click happens, not when the row is bound.
        holder.itemView.setOnClickListener {
            ProductJumper.jump(type, baseActivity)
        }
    }
}
