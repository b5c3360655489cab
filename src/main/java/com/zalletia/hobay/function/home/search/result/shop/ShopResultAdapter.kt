/*
 * Binds each RspSearchShop into a shop search result row: logo, name, credit and auth badges, VIP
 * level, address, follower count and up to three product thumbnails. convert sets every view on
 * each bind, including visibility, because RecyclerView reuses holders across shops. Badge
 * visibility depends on whether enterpriseStatus and personalStatus are empty. The go button and
 * the three product frames are registered as child click targets, so their clicks go to the
 * adapter's child click listener rather than the item click. fillProduct fills one product slot
 * with its image and price.
 */
package com.zalletia.hobay.function.home.search.result.shop

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.search.RspSearchShop
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible
import com.zalletia.hobay.view.tv.PriceTextBuilder

/**
 * date is the starting list handed to BaseQuickAdapter, and each row inflates item_rearched_shop.
 */
class ShopResultAdapter(date: MutableList<RspSearchShop>?) : BaseQuickAdapter<RspSearchShop, BaseViewHolder>(R.layout.item_rearched_shop, date) {

    override fun convert(holder: BaseViewHolder?, shop: RspSearchShop?) {
        if (holder == null || shop == null) {
            return
        }

        holder.addOnClickListener(R.id.tv_go1)
                .addOnClickListener(R.id.fl_p1)
                .addOnClickListener(R.id.fl_p2)
                .addOnClickListener(R.id.fl_p3)

        //logo
        ImageLoader.load(holder.getView(R.id.iv_header), shop.logo)

        //name
        holder.setText(R.id.tv_name, shop.companyName)

        //credit
        val ivCredit = holder.getView<ImageView>(R.id.iv_credit)
        // The credit badge shows only when both statuses are non-empty. creditRank 1 to 5 picks
        // its own drawable, and any other value falls back to the rank 1 image.
        if (!TextUtils.isEmpty(shop.enterpriseStatus) && !TextUtils.isEmpty(shop.personalStatus)) {

            setGone(false, ivCredit)

            val res = when (shop.creditRank) {
                1 -> R.drawable.ic_credit_cha
                2 -> R.drawable.ic_credit_zhong_deng
                3 -> R.drawable.ic_credit_liang_hao
                4 -> R.drawable.ic_credit_you_xiu
                5 -> R.drawable.ic_credit_ji_hao
                else -> R.drawable.ic_credit_cha
            }

            ivCredit.setImageResource(res)

        } else {
            setGone(true, ivCredit)
        }

        //auth
        val ivAuth = holder.getView<ImageView>(R.id.iv_auth)
        // Enterprise status takes precedence, so a shop with both statuses shows the company icon.
        if (!TextUtils.isEmpty(shop.enterpriseStatus)) {
            setGone(false, ivAuth)
            ivAuth.setImageResource(R.drawable.ic_auth_icon_company)
        } else if (!TextUtils.isEmpty(shop.personalStatus)) {
            setGone(false, ivAuth)
            ivAuth.setImageResource(R.drawable.ic_auth_icon_personal)
        } else {
            setGone(true, ivAuth)
        }

        //vip
        val vipId = when (shop.vipRank) {
            1 -> R.drawable.ic_vip_level_normal
            2 -> R.drawable.ic_vip_level_bai_yiing
            3 -> R.drawable.ic_vip_level_huang_jin
            4 -> R.drawable.ic_vip_level_bojin
            5 -> R.drawable.ic_vip_level_zhuan_shi
            else -> R.drawable.ic_vip_level_normal
        }
        holder.setImageResource(R.id.iv_vip, vipId)

        //address
        val province = shop.province
        val city = shop.city
        val tvAddress = holder.getView<TextView>(R.id.tv_address)
        // PDHelper builds the address text from province and city.
        PDHelper.fillAddress(province, city, tvAddress)

        //fans
        holder.setText(R.id.tv_fans, "关注数 ${shop.concerns}")

        //product shop
        val productList = shop.productList
        val llProduct = holder.getView<View>(R.id.ll_product)
        // A null or empty product list hides the whole product strip.
        if (productList == null || productList.isEmpty()) {

            setGone(true, llProduct)

        } else {
            setGone(false, llProduct)
            // Slots fill left to right, and products past the third are ignored. Used slots are
            // shown again and unused ones hidden, so a reused holder never keeps stale slots. For
            // example, two products show p1 and p2 and hide p3.
            if (productList.size >= 3) {
                val itemP1 = holder.getView<View>(R.id.fl_p1)
                val itemP2 = holder.getView<View>(R.id.fl_p2)
                val itemP3 = holder.getView<View>(R.id.fl_p3)
                setInVisible(false, itemP1, itemP2, itemP3)

                fillProduct(holder.getView(R.id.iv_p1), holder.getView(R.id.tv_p1), productList[0])
                fillProduct(holder.getView(R.id.iv_p2), holder.getView(R.id.tv_p2), productList[1])
                fillProduct(holder.getView(R.id.iv_p3), holder.getView(R.id.tv_p3), productList[2])

            } else if (productList.size >= 2) {
                val itemP1 = holder.getView<View>(R.id.fl_p1)
                val itemP2 = holder.getView<View>(R.id.fl_p2)
                setInVisible(false, itemP1, itemP2)

                val itemP3 = holder.getView<View>(R.id.fl_p3)
                setInVisible(true, itemP3)

                fillProduct(holder.getView(R.id.iv_p1), holder.getView(R.id.tv_p1), productList[0])
                fillProduct(holder.getView(R.id.iv_p2), holder.getView(R.id.tv_p2), productList[1])
            } else {
                val itemP1 = holder.getView<View>(R.id.fl_p1)
                setInVisible(false, itemP1)

                val itemP2 = holder.getView<View>(R.id.fl_p2)
                val itemP3 = holder.getView<View>(R.id.fl_p3)
                setInVisible(true, itemP2, itemP3)

                fillProduct(holder.getView(R.id.iv_p1), holder.getView(R.id.tv_p1), productList[0])
            }
        }
    }

    private fun fillProduct(ivProduct: ImageView, tvPrice: TextView, product: RspSearchedProduct) {
        ImageLoader.loadImage(ivProduct, product.imageUrl)

        tvPrice.typeface = PriceUtils.getTypeface()
        // The discount is shown when it is non-null and the regular price otherwise;
        // PriceTextBuilder formats that amount according to productType.
        val disPrice = product.discount ?: product.price
        val price = PriceTextBuilder(disPrice, product.productType).build()
        tvPrice.text = price
    }

}
