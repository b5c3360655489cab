/*
 * Grid section of the home list. refresh copies the recommended products out of the home bean into
 * this adapter's own list, which then drives the item count and binding, and each cell opens the
 * product's detail page.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The recommended products ("为你推荐") in two columns, as many pages as the bean holds.
 */
class RecommendAdapter(viewType: Int) : HomeAdapter(viewType) {

    private val data = ArrayList<HomeProductResp>()

    override fun onCreateLayoutHelper(): GridLayoutHelper {
        return GridLayoutHelper(2).apply {
            // With auto-expand off, an odd last product keeps one column's width instead of
            // filling the row.
            setAutoExpand(false)
            setMargin(5.dp, 0, 5.dp, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_product, parent, false))
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val info = data[position]
        ImageLoader.load(holder.getView<ImageView>(R.id.iv_pic), info.imageUrl)
        holder.getView<TextView>(R.id.tv_title).text = info.title
        // The discount label of the shared product cell is always hidden in this section.
        holder.getView<TextView>(R.id.tv_discount).visibility = android.view.View.GONE
        // what the good costs today: the price after its discount or running sale (HomeProductResp.getPrice), else its own
        PriceUtils.setPrice(info.getPrice() ?: info.price, holder.getView<TextView>(R.id.tv_price))
        // The click captures this position's product, so a rebind replaces it.
        holder.itemView.setOnClickListener { ProductDetailAct.start(it.context, info.id) }
    }

    override fun getItemCount(): Int = data.size

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        // Clearing first means a null list in the bean leaves this section empty instead of
        // showing the previous products.
        data.clear()
        bean.recommendProducts?.let { data.addAll(it) }
    }
}
