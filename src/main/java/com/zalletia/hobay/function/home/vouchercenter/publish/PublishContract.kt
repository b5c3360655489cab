/*
 * Pairs a presenter whose save takes a VoucherCenterPublishReq, with isDialog defaulting to true,
 * and a view whose save() does nothing unless overridden.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq

interface PublishContract {
    interface Presenter {
        fun save(req: VoucherCenterPublishReq, isDialog: Boolean = true)
    }
    interface View2 : IBaseView {
        fun save() {}
    }
}
