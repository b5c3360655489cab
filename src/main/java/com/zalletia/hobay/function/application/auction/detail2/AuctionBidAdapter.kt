/*
 * Binds one bid per row of an auction's bid list: the bidder's nickname, the bid time formatted by
 * DateUtils and the price written into its TextView by PriceUtils. The row at layout position 0
 * also gets a champion icon left of the name and the same highlight colour on name, time and
 * price.
 */
package com.zalletia.hobay.function.application.auction.detail2

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

class AuctionBidAdapter : BaseQuickAdapter<FiveAuctionOlBids, BaseViewHolder>(R.layout.item_auction_detail_newbid) {
    var isEnd = false
    override fun convert(holder: BaseViewHolder?, bids: FiveAuctionOlBids?) {
        // A null holder or a null bid ends the call before anything is bound for that row.
        holder ?: return
        bids ?: return
        holder.setText(R.id.tv_newbid_name, bids.userNickname)
        holder.setText(R.id.tv_newbid_time, DateUtils.formatDate(bids.bidTime))
        val text = holder.getView<TextView>(R.id.tv_newbid_price)
        PriceUtils.showPrice(bids.bidPrice, text)
        if (bids.status == 2 || bids.status == 1) {
        }
        if (bids.status != 0) {
        }
        // Layout position 0 is the row currently drawn first, so this styling follows whichever
        // bid sits at the top of the list.
        if (holder.layoutPosition == 0) {
            //最高价特殊处理
            if (bids.status == 0 && isEnd) {
            }
            holder.getView<TextView>(R.id.tv_newbid_name)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auction_detail_champion, 0, 0, 0)
            holder.setTextColor(R.id.tv_newbid_name, mContext.resources.getColor(R.color.color_ff4b00))
            holder.setTextColor(R.id.tv_newbid_time, mContext.resources.getColor(R.color.color_ff4b00))
            holder.setTextColor(R.id.tv_newbid_price, mContext.resources.getColor(R.color.color_ff4b00))
        }
    }
}
