/*
 * Loads the current user's shipping addresses and hands them to the view. The query is a text
 * string that is sent through `thirdNetApiService.query`. The response is cast to `UserVersion`,
 * and its record list goes to `mView.showAddressList`.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.me.account.UserVersion

class ShippingAddressPresenter : RxPresenterKT<ShippingAddressContract.View>(), ShippingAddressContract.Presenter {

    /**
     * Always requests page 1. Given the page size set in `getAddress`, that single page covers
     * every address.
     */
    override fun getAddressList() {
        getAddress(1)
    }

    fun getAddress(page: Int) {
        val sb = StringBuilder()
        // The page size is `Int.MAX_VALUE`, so any page number above 1 would come back empty.
        sb.append("  query {  data: currentUser{ receiveAddress(page:")
                .append(page)
                .append(",pageSize:2147483647){")
                .append("pageNum numPerPage totalPage totalCount recordList" +
                        "{id name phone provinceName cityName areaName " +
                        "detailAddress default} } } }")
       val apiRequest= ApiRequest<Any>().apply {
           callback = object : BasePresenter.SuccessCallback2<Any> {
               override fun onSuccess(t: Any?) {
                   // If the result is null or has no `receiveAddress`, the view receives a null
                   // list rather than an empty one.
                   val userBean = t as UserVersion?
                   val pageResp = userBean?.data?.receiveAddress

                   mView.showAddressList(pageResp?.recordList)

               }
           }
       }
        val cancelCodUpdate = thirdNetApiService.query(getQueryMap(sb.toString()))
        subscribe(cancelCodUpdate, apiRequest)
    }
}
