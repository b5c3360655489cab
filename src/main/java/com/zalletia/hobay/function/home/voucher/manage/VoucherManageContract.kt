/*
 * Pairs a presenter that fetches a page of published coupons with a view that receives either that
 * page or an error, each flagged as a load-more or not.
 */
package com.zalletia.hobay.function.home.voucher.manage

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp

interface VoucherManageContract {

    interface Presenter {
        fun queryCouponDetail(currentPage: Int = 1, isDialog: Boolean = true)
    }

    interface View2 : BaseView {
        fun showDetail(result: RspSearchInfo<MyPublishCouponResp>?, isLoadMore: Boolean)
        fun showDetailError(isLoadMore: Boolean)
    }
}
