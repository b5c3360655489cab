/*
 * Fetches pages of the user's coupons for one status through the shared request helper and routes
 * the outcome to the view.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyCouponDetailResp

class VoucherCenterMePresenter : RxPresenter<VoucherCenterMeContract.View>(), VoucherCenterMeContract.Presenter {

    override fun queryPageMyCouponDetail(status: Int, currentPage: Int, isDialog: Boolean) {
        // Pages hold 10 coupons, and isDialog is passed through to request unchanged.
        super.request(super.getHobayApi().queryMyCouponDetails(status, currentPage, 10),
                object : RxPresenter.SuccessCallback2<RspSearchInfo<MyCouponDetailResp>> {
                    override fun onSuccess(o: RspSearchInfo<MyCouponDetailResp>?) {
                        handleSuccess(o as RspSearchInfo<MyCouponDetailResp>?)
                    }

                    fun handleSuccess(info: RspSearchInfo<MyCouponDetailResp>?) {
                        // Any page after the first is reported as isMore, so the view can tell an
                        // appended page from a first load; status is echoed so the result reaches
                        // the right tab.
                        mView.queryPageMyCouponDetailSuccess(info, status, currentPage > 1)
                    }
                },
                object : RxPresenter.ErrorCallback {
                    override fun onError(s: String?) {
                        mView.queryPageMyCouponDetailError(status, currentPage > 1)
                    }
                },
                isDialog)
    }

}
