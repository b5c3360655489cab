/*
 * Binds each new-product record to a grid cell, filling in the title, price, product image with
 * its circle and discount badges, and an address line. convert hands every item to bindProduct.
 * bindProduct writes the plain price first and then may overwrite it with a discount price, so the
 * order of those steps matters.
 */
package com.zalletia.hobay.function.home.newproduct

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ListProductImgView

class NewProductAdapter : BaseQuickAdapter<NewProductResp, BaseViewHolder>(R.layout.item_together_product_single) {
    override fun convert(holder: BaseViewHolder, item: NewProductResp) {
        bindProduct(holder, item)
    }

    protected fun bindProduct(helper: BaseViewHolder, item: NewProductResp) {
        val title_new = helper.getView<TextView>(cn.tanpinhui.R.id.tv_name)
        ProductUtils.setTitle(title_new, item.title, item.mainStorageId, item.productType)

        // This writes the plain price first. The discount branch below replaces the text of the
        // same TextView, so this call has to stay before it.
        PriceUtils.setPrice(item.price, helper.getView<TextView>(cn.tanpinhui.R.id.tv_price))

        val iv_product_pic = helper.getView<ListProductImgView>(cn.tanpinhui.R.id.iv_product_pic)
        iv_product_pic.setJoinCircle(item.isJoinCircle)
        ImageLoader.load(iv_product_pic.productView, item.imageUrl)

        val oldPrice = item.price
        val miaoshaPrice = item.getDistancePrice()
        // A non-null getDistancePrice result replaces the price text with a discount price built
        // from the discount value and the original price. When it is null, the plain price stays.
        if (miaoshaPrice != null) {
            helper.setText(cn.tanpinhui.R.id.tv_price, DiscountPriceUtils.formatDiscountPrice(miaoshaPrice, oldPrice))
        }
        iv_product_pic.setDiscount(item.discountType, item.discount)

        // For firstCategory 1, the address row shows fixedAddress only when province is non-empty,
        // and is hidden otherwise. For any other category, the row is always shown with the
        // business area, followed by two spaces and the formatted distance when distance is
        // non-null, or the area alone when it is null.
        if (item.firstCategory == 1) {
            helper.setVisible(cn.tanpinhui.R.id.tv_address, !TextUtils.isEmpty(item.province))
            if (!TextUtils.isEmpty(item.province)) {
                helper.setText(cn.tanpinhui.R.id.tv_address, item.fixedAddress)
            }
        } else {
            helper.setVisible(cn.tanpinhui.R.id.tv_address, true)
            val distance = item.distance
            helper.setText(cn.tanpinhui.R.id.tv_address, "${item.getBusinessArea()}${distance?.let { "  " + PriceUtils.formatDistance(distance.toDouble()) } ?: ""}")
        }

    }
}
