package com.zalletia.hobay.function.application.auction.manage

import com.zalletia.hobay.data.response.auction.AuctionManageResp

/**
 * The buttons of a row of the auction management lists.
 */
interface AuctionManageClickListener {
    fun delete(type: Int, position: Int, id: Long)
    fun edit(id: Long)
    fun start(item: AuctionManageResp)
    fun order(id: Long, bid: Long)
    fun refreshDoing()
    fun secondCutdown()
}
