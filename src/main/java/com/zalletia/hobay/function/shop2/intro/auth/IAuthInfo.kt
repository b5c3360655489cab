/*
 * Contract for the registration-details screen: the view receives loaded details or a failure, and
 * the presenter says whether a fetch is still needed.
 */
package com.zalletia.hobay.function.shop2.intro.auth

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.shop.RspShopIntroAuthInfo

interface IAuthInfo {
    interface View : IBaseView {
        fun getInfoScs(info: RspShopIntroAuthInfo)
        fun getInfoFail()
    }

    interface Presenter {
        fun shouldGetDate(): Boolean
        fun getInfo()
    }
}
