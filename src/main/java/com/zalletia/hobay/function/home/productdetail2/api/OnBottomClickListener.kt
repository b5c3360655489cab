package com.zalletia.hobay.function.home.productdetail2.api

import android.view.View

/**
 * The buttons of the product page's bottom bar (ShopCarBottom).
 */
interface OnBottomClickListener {
    fun onShopClick(view: View)
    fun onCollectionClick(view: View)
    fun onChatClick(view: View)
    fun onAddClick(view: View)
    fun onBuyNowClick(view: View)
}
