/*
 * Contract between MeZeroBuyFragment and its presenter: query loads one page of one state's
 * products and answers querySuccess or queryError with that state and isMore, delete answers
 * deleteSuccess, getShopInfo answers getShopInfoSuccess.
 */
package com.zalletia.hobay.function.application.zero.meZero

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface MeZeroBuyContract {
    interface IView : IBaseView {
        fun querySuccess(state: Int, data: RspSearchInfo<PublishZeroBean>?, isMore: Boolean)
        fun queryError(state: Int, isMore: Boolean)
        fun deleteSuccess(item: PublishZeroBean)
        fun getShopInfoSuccess(result: RspLoginResponse?)
    }

    interface Presenter {
        fun query(state: Int, currentPage: Int)
        fun delete(item: PublishZeroBean)
        fun getShopInfo()
    }
}
