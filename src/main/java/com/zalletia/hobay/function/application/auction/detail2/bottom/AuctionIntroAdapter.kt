/*
 * Binds each product image bean to one item_auction_intro row by loading its imgUrl into iv_pic
 * through ImageLoader.loadImage; rows show only the image, with no text or click handling.
 */
package com.zalletia.hobay.function.application.auction.detail2.bottom

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The introduction's pictures of an auction, one a row.
 */
class AuctionIntroAdapter : BaseQuickAdapter<AuctionDetailResp.AuctionOlProductImagesBean, BaseViewHolder>(R.layout.item_auction_intro) {
    override fun convert(helper: BaseViewHolder, item: AuctionDetailResp.AuctionOlProductImagesBean) {
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_pic), item.imgUrl)
    }
}
