/*
 * Opens the product detail screen for the product captured at bind time, using the `productId` of
 * that item and the context of the holder's item view.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.View

import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct

internal class ProductClickListener(private val holder: BViewHolder, private val resp: NewProductResp) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val context = holder.itemView.context
        ProductDetailAct.start(context, resp.productId)
    }
}
