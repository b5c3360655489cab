/*
 * Binds each purchase-order row of item_market_member through bindOrderItem. Creation time and pay
 * amount are always shown, while permission decides the label and icon. Rows with permission 1
 * show the product name and a right arrow, matching the rows the member screen makes clickable,
 * and all others read 采购-商品 with no icon.
 */
package com.zalletia.hobay.function.supermarket.member

import android.widget.TextView
import cn.tanpinhui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.data.response.supermarket.MarketOrderResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils2

open class MarketOrderAdapter(layoutResId: Int) : BaseQuickAdapter<MarketOrderResp, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: MarketOrderResp?) {
        bindOrderItem(helper, item)
    }

    protected fun bindOrderItem(holder: BaseViewHolder?, resp: MarketOrderResp?) {
        // A null holder or item leaves the row untouched.
        if (holder == null || resp == null) return
        val time = DateUtils.formatDate(resp.createTime)
        val price = PriceUtils2.amount(resp.payAmount)
        holder.setText(R.id.tv_time, time)
        holder.setText(R.id.tv_price, price)
        val tV_buy = holder.getView<TextView>(com.zalletia.hobay.R.id.tv_buy_name)
        val tV_price = holder.getView<TextView>(R.id.tv_price)
        if (resp.permission != 1) {
            tV_buy.text = "采购-商品"
            // Clearing the drawables matters because a recycled view may still carry the arrow
            // from a permission-1 row.
            tV_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            tV_buy.text = "采购-" + resp.productName
            tV_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.zalletia.hobay.R.drawable.ic_more_right, 0)
        }
    }

}
