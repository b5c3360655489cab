/*
 * Pairs the auction form with its presenter: showProduct and showAuction fill the form for
 * getProduct and getAuction, and publishSuccess reports the outcome of publish or editAuction.
 */
package com.zalletia.hobay.function.application.auction.product

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.auction.PublishAuctionReq
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo

interface PublishAuctionContract {

    interface View : IUploadPicView {
        /**
         * The auction of id is published (or, after an edit, saved).
         */
        fun publishSuccess(id: Long)

        fun showAuction(req: PublishAuctionReq)

        fun showProduct(product: RspSingleProductInfo)
    }

    interface Presenter {
        fun publish(req: PublishAuctionReq)

        fun getAuction(id: Long)

        fun editAuction(req: PublishAuctionReq)

        fun getProduct(productId: Long)
    }
}
