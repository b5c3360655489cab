/*
 * Renders recommended products and a footer from one mixed list, choosing each row's layout by the
 * entry's item type registered in init. Only InviteRecommendProductResp entries are filled in; the
 * footer keeps its layout as inflated. A tap on a product picture goes to the adapter's
 * child-click listener instead of a row click.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The company invitation page's recommended goods (two a row) and the closing line under them.
 */
class CompanyInviteAdapterKT(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(ITEM_TYPE_PRODUCT, R.layout.item_companyinvite_product)
        addItemType(ITEM_TYPE_FOOTER, R.layout.item_companyinvite_footer)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Footer entries, and any entry of another class, stop here.
        if (item !is InviteRecommendProductResp) return
        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price))
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_product_pic), item.imageUrl)
        // Routes taps on the picture to the child-click listener set by the owner.
        helper.addOnClickListener(R.id.iv_product_pic)
    }

    companion object {
        /**
         * An entry's itemType must equal one of these values to get the matching layout.
         */
        const val ITEM_TYPE_PRODUCT = 1
        const val ITEM_TYPE_FOOTER = 2
    }
}
