/*
 * Renders each VoucherUseResp as a list row: name, a price line whose form depends on saleType and
 * target, a product image with a discount badge and circle flag, and an address line. convert
 * hands every row to bindView, which does all the binding. The price and address each pick one of
 * several layouts from fields of the item.
 */
package com.zalletia.hobay.function.home.voucherlist

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.ListProductImgView

class VoucherUseAdapter : BaseQuickAdapter<VoucherUseResp, BaseViewHolder>(R.layout.item_together_product_single) {
    override fun convert(helper: BaseViewHolder?, item: VoucherUseResp?) {
        bindView(helper, item)
    }

    /**
     * 绑定view
     */
    protected fun bindView(baseViewHolder: BaseViewHolder?, itemBean: VoucherUseResp?) {
        // With a null holder or item nothing is set, so the row keeps whatever content its views
        // already had.
        if (itemBean == null || baseViewHolder == null) return
        baseViewHolder.setText(R.id.tv_name, itemBean.title)

        val mPrice = itemBean.price
        baseViewHolder.setTypeface(R.id.tv_price, PriceUtils.getPriceTypeface())
        // saleType 2 passes target straight in as the discounted price, and saleType 1 derives
        // that price from target. Any other saleType, or a target of 0.0, shows only the plain
        // formatted price.
        when (itemBean.saleType) {
            2 -> {
                baseViewHolder.setText(R.id.tv_price, if (itemBean.target == 0.0) PriceUtils.toPriceText(
                        PriceUtils.formatPrice(mPrice, true)
                ) else DiscountPriceUtils.formatDiscountPrice(itemBean.target, mPrice))
            }
            // Example: target 8.0 and price 50.0 give (8.0 * 50.0) / 10 = 40.0, which is passed
            // with the original 50.0.
            1 -> {
                // target is a discount in tenths, e.g. 8 means 80% of the price
                baseViewHolder.setText(R.id.tv_price, if (itemBean.target == 0.0) PriceUtils.toPriceText(
                        PriceUtils.formatPrice(mPrice, true)
                ) else DiscountPriceUtils.formatDiscountPrice((itemBean.target * mPrice) / 10, mPrice))
            }
            else -> {
                baseViewHolder.setText(R.id.tv_price, PriceUtils.toPriceText(PriceUtils.formatPrice(mPrice, true)))
            }
        }

        val imgView = baseViewHolder.getView<ListProductImgView>(R.id.iv_product_pic)
        imgView.setDiscount(itemBean.saleType, itemBean.target)

        ImageLoader.loadImage(imgView.getProductView(), itemBean.imageUrl)
        imgView.setJoinCircle(itemBean.barterCircle == 1)
        val mDistance = itemBean.distance
        // For firstCategory 1 the emptiness check is on province, yet fixedAddress is the text
        // shown. Every other category always shows the address line.
        if (itemBean.firstCategory == 1) {
            if (TextUtils.isEmpty(itemBean.province)) {
                setGone(true, baseViewHolder.getView(R.id.tv_address))
            } else {
                baseViewHolder.setText(R.id.tv_address, itemBean.fixedAddress)
                setGone(false, baseViewHolder.getView(R.id.tv_address))
            }
        } else {
            // businessArea is followed by two spaces and the formatted distance, or by nothing at
            // all when distance is null.
            baseViewHolder.setText(R.id.tv_address, "${itemBean.businessArea}${if (mDistance == null) "" else "  ${PriceUtils.formatDistance(mDistance)}"}")
            setGone(false, baseViewHolder.getView(R.id.tv_address))
        }
    }

}
