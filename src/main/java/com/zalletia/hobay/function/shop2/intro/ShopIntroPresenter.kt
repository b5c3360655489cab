/*
 * Fetches basic store info for one company id and sends the view one of three callbacks: success
 * with the data, empty, or failure.
 */
package com.zalletia.hobay.function.shop2.intro

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo

class ShopIntroPresenter(val companyId: Long) : RxPresenter<IShopIntro.View>(), IShopIntro.Presenter {

    override fun getInfo() {
        // The plain let, not ?.let, passes a null body on to onInfoLoaded, which reports it as
        // empty.
        super.subscribe(hobayApi.getStoreBasicInfo(companyId), SuccessCallback2 {
            (it as RspShopBaseInfo?).let { onInfoLoaded(it) }
        }, ErrorCallback { view?.getInfoFail() }, true)
    }

    private fun onInfoLoaded(info: RspShopBaseInfo?) {
        if (info != null) {
            view?.getInfoScs(info)
        } else {
            view?.getInfoEmpty()
        }
    }
}
