/*
 * Pairs the voucher centre list's presenter calls with their view callbacks. Lists are paged per
 * coupon type, and a single coupon can be reloaded into its row by position. Taking a coupon, free
 * or paid, reports back with the row's position and the coupon id.
 */
package com.zalletia.hobay.function.home.vouchercenter.list

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp

interface VoucherCenterListContract {

    interface View : IBaseView {
        /** type 1 free coupons, 2 paid ones; isMore for pages after the first. */
        fun queryPageCouponDetailSuccess(data: RspSearchInfo<CouponDetailResp>?, isMore: Boolean, type: Int)
        fun queryPageCouponDetailError(isMore: Boolean, type: Int)
        /**
         * Carries the row's position, so the view can replace that row with the fresh coupon.
         */
        fun queryCouponDetail(type: Int, position: Int, data: CouponDetailResp)
        fun ownCoupon(position: Int, couponId: Long)
        fun ownCouponWithFee(position: Int, couponId: Long, data: CouponFeeResp)
    }

    interface Presenter {
        fun getSystemTime(callback: (time: Long) -> Unit)
        fun queryShopPageCouponDetail(currentPage: Int, isLogin: Boolean, isDialog: Boolean = true)
        fun queryCouponDetail(type: Int, position: Int, couponId: Long, isDialog: Boolean = true)
        /**
         * Besides the view callback, the caller's own callback receives a code and a message.
         */
        fun ownCoupon(position: Int, couponId: Long, isDialog: Boolean = true, callback: (code: String, msg: String) -> Unit)
        fun ownCouponWithFee(position: Int, couponId: Long, isDialog: Boolean = true, callback: (code: String, msg: String) -> Unit)
        fun queryPageCouponDetail(type: Int, currentPage: Int, isLogin: Boolean, isDialog: Boolean = true)
    }
}
