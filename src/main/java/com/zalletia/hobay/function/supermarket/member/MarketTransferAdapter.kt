/*
 * Binds each transfer row into the shared item_market_member layout, reusing its fields:
 * tv_buy_name holds the date, tv_time the time of day and tv_price the changes amount.
 */
package com.zalletia.hobay.function.supermarket.member

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.PayDetailResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils2

open class MarketTransferAdapter(layoutResId: Int) : BaseQuickAdapter<PayDetailResp, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: PayDetailResp?) {
        bindTransferItem(helper, item)
    }

    protected fun bindTransferItem(holder: BaseViewHolder?, resp: PayDetailResp?) {
        // A null holder or item leaves the row untouched.
        if (holder == null || resp == null) return
        // Both strings come from the same createTime, split into date and time of day.
        val date = DateUtils.formatDate(resp.createTime, "yyyy-MM-dd")
        val time = DateUtils.formatDate(resp.createTime, "HH:mm:ss")
        val price = PriceUtils2.amount(resp.changes)
        holder.setText(R.id.tv_buy_name, date)
        holder.setText(cn.tanpinhui.R.id.tv_time, time)
        holder.setText(cn.tanpinhui.R.id.tv_price, price)
    }

}
