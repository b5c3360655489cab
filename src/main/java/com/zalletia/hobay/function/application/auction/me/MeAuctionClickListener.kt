package com.zalletia.hobay.function.application.auction.me

/**
 * The buttons of a row of my auctions.
 */
interface MeAuctionClickListener {
    fun bid(id: Long)
    fun payment(orderId: Long, bid: Long)
    fun lookOrder(orderId: Long, bid: Long)
}
