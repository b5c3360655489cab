package com.zalletia.hobay.function.home.productdetail2.api

import com.zalletia.hobay.data.response.productdetail.ShopInfoBean

/**
 * The screen that shows a product and knows its seller's shop.
 */
interface ProductDetailHost {
    val shopState: ShopState

    class ShopState {
        var shopInfo: ShopInfoBean? = null
    }
}
