package com.zalletia.hobay.function.shoppingcart.coupon

import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean

/**
 * What the coupon dialog tells the order: the coupon chosen (null for none), or the products a
 * coupon covers to look at.
 */
interface CouponCallBack {
    fun onCouponConfirm(coupon: CouponDetailsBean?)
    fun onShowProducts(productIds: List<Long>?)
}
