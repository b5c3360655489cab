/*
 * Loads the user's bargain products a page at a time filtered by state, deletes a single product,
 * and fetches shop information, passing every result to the view. Each call goes through the
 * inherited request helper, whose success and error callbacks forward to mView. The shop call also
 * stores whether the user has a shop before it notifies the view.
 */
package com.zalletia.hobay.function.application.zero.meZero

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.data.response.PageResponse
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.UserManager

class MeZeroBuyPresenter(view: MeZeroBuyContract.IView) : RxPresenter<MeZeroBuyContract.IView>(view), MeZeroBuyContract.Presenter {

    override fun query(state: Int, currentPage: Int) {
        // The page size is fixed at 10, and state is sent as the server-side filter.
        val res = hobayApi.queryMyBargainProducts(currentPage, 10, state)
        request(res, object : SuccessCallback2<PageResponse<RspSearchInfo<PublishZeroBean>>?> {
            override fun onSuccess(o: PageResponse<RspSearchInfo<PublishZeroBean>>?) {
                val response = o as PageResponse<*>?
                showResponse(response)
            }

            private fun showResponse(response: PageResponse<*>?) {
                // The payload is cast without a check, and a null response reaches the view as
                // null. The state is echoed back, and the flag is true for any page after the
                // first, for example currentPage 2.
                mView.querySuccess(state, response?.page as RspSearchInfo<PublishZeroBean>?, currentPage > 1)
            }
        }, object : ErrorCallback {
            override fun onError(s: String) {
                // A failure reports the same state and later-page flag as a success, but with no
                // error text.
                mView.queryError(state, currentPage > 1)
            }
        }, true)
    }

    override fun delete(item: PublishZeroBean) {
        request(hobayApi.deleteBargainProduct(item.id), object : SuccessCallback {
            override fun onSuccess() {
                // No error callback is given, so the view hears only of a successful delete, and
                // it gets the same item back.
                mView.deleteSuccess(item)
            }
        }, true)
    }

    override fun getShopInfo() {
        val req = apiService.storeInformation
        request(req, object : SuccessCallback2<RspLoginResponse> {
            override fun onSuccess(o: RspLoginResponse) {
                val response = o as RspLoginResponse
                showResponse(response)
            }

            private fun showResponse(response: RspLoginResponse) {
                // 保存是否开通了店铺
                UserManager.getInstance().putValue("haveShop", response.storeInformationType)
                // The flag is saved before the view is told, so code that reacts to
                // getShopInfoSuccess already sees the stored value.
                mView.getShopInfoSuccess(response)
            }
        }, true)
    }
}
