/*
 * Fetches a company's registration details and keeps the last result, so the view can skip repeat
 * loads. shouldGetDate stays true until a non-null result is stored.
 */
package com.zalletia.hobay.function.shop2.intro.auth

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspShopIntroAuthInfo

class AuthInfoPresenter(val companyId: Long) : RxPresenter<IAuthInfo.View>(), IAuthInfo.Presenter {
    private var info: RspShopIntroAuthInfo? = null

    override fun shouldGetDate(): Boolean {
        return info == null
    }

    override fun getInfo() {
        super.subscribe(hobayApi.getStoreCompanyData(companyId), SuccessCallback2 {
            (it as RspShopIntroAuthInfo?).let { onInfoLoaded(it) }
        }, ErrorCallback { view?.getInfoFail() }, true)
    }

    private fun onInfoLoaded(info: RspShopIntroAuthInfo?) {
        if (info != null) {
            view?.getInfoScs(info)
        } else {
            view?.getInfoFail()
        }
        // This is stored after the view callback. A null result leaves the cache empty, so the
        // next shouldGetDate check asks for another fetch.
        this@AuthInfoPresenter.info = info
    }
}
