/*
 * Pairs the voucher-list view with its presenter: the presenter fetches one page per status, and
 * the view's callbacks get back that status and whether the page was a follow-up load.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyCouponDetailResp

interface VoucherCenterMeContract {
    interface View : IBaseView {
        fun queryPageMyCouponDetailSuccess(data: RspSearchInfo<MyCouponDetailResp>?, status: Int, isMore: Boolean)
        fun queryPageMyCouponDetailError(status: Int, isMore: Boolean)
    }

    interface Presenter {
        fun queryPageMyCouponDetail(status: Int, currentPage: Int = 1, isDialog: Boolean = true)
    }
}
