/*
 * Pairs the presenter's product request with the view callback that receives the list. Both
 * coordinates default to null and isDialog defaults to true.
 */
package com.zalletia.hobay.function.home.voucherlist

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp

interface VoucherUseContract {
    interface Presenter{
        fun getProductsByIds(lat:Double? = null, lon:Double? = null, isDialog:Boolean =true)
    }

    interface View2:BaseView{
        fun showProducts(data: List<VoucherUseResp>?)
    }
}
