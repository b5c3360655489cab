/*
 * Fetches one page of ten published coupons through the inherited subscribe helper and sends the
 * result to the view. Both success and error pass currentPage > 1 as the load-more flag, so page 1
 * acts as a refresh and later pages as appends.
 */
package com.zalletia.hobay.function.home.voucher.manage

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.function.home.vouchercenter.judge.JudgementPresenter

class VoucherManagePresenter : JudgementPresenter<VoucherManageContract.View2>(), VoucherManageContract.Presenter {

    /**
     * Default values come from the interface, so a call with no arguments means page 1 with the
     * dialog flag true.
     */
    override fun queryCouponDetail(currentPage: Int, isDialog: Boolean) {
        super@VoucherManagePresenter.subscribe(
                super.getHobayApi().queryMyPublishedCoupons(currentPage, 10),
                object : BasePresenter.SuccessCallback2<RspSearchInfo<MyPublishCouponResp>?> {
                    override fun onSuccess(data: RspSearchInfo<MyPublishCouponResp>?) {
                        // The result is passed through unchanged, and null reaches showDetail as
                        // null.
                        onSearchSuccess(data as RspSearchInfo<MyPublishCouponResp>?)
                    }

                    fun onSearchSuccess(result: RspSearchInfo<MyPublishCouponResp>?) {
                        view.showDetail(result, currentPage > 1)
                    }
                },
                object : BasePresenter.ErrorCallback {
                    override fun onError(error: String?) {
                        view.showDetailError(currentPage > 1)
                    }
                },
                isDialog
        )
    }
}
