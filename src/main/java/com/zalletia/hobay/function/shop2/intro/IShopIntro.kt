/*
 * Contract for a shop intro screen: the presenter fetches info, and the view shows it, an empty
 * state or a failure.
 */
package com.zalletia.hobay.function.shop2.intro

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo

interface IShopIntro {

    interface View : IBaseView {

        fun getInfoEmpty()

        fun getInfoFail()

        fun getInfoScs(info: RspShopBaseInfo)
    }

    interface Presenter {
        fun getInfo()
    }
}
