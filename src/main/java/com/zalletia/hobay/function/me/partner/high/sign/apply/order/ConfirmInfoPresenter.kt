/*
 * Sends three partner-order requests through the inherited request helper and passes each decoded
 * response to the matching view method. Each callback casts the untyped success payload to the
 * expected response type, so a payload of another type throws a ClassCastException. The presenter
 * keeps no state between calls, so the three methods can be called independently and in any order.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp

/**
 * Forwards the three partner-order calls to the view; each call passes true as the last argument
 * to request.
 */
class ConfirmInfoPresenter(v: ConfirmInfoContract.View) : RxPresenter<ConfirmInfoContract.View>(v), ConfirmInfoContract.Presenter {

    override fun submit(type: Int, addressId: Long?, invoiceTitle: String?, invoiceNumber: String?) {
        // addressId and both invoice fields may be null and are forwarded unchanged to the API
        // call.
        request(apiService.createPartnerOrder(type, addressId, invoiceTitle, invoiceNumber), object : OnSuccessCallBack() {
            override fun onSuccess(o: Any?) {
                // A null payload throws here, because the cast is to a non-null type; only getInfo
                // accepts null.
                handleBuyOrderParams(o as BuyOrderParamsBean)
            }

            private fun handleBuyOrderParams(bean: BuyOrderParamsBean) {
                view.showBuyOrderParams(bean)
            }

        }, true)
    }

    override fun getInfo(type: Int) {
        request(apiService.getPartnerPriceInfo(type), object : OnSuccessCallBack() {
            override fun onSuccess(o: Any?) {
                // Casting to the nullable type lets an empty response reach the check below
                // instead of throwing.
                handlePartnerResult(o as PartnerSubmitResp?)
            }

            private fun handlePartnerResult(resp: PartnerSubmitResp?) {
                // On null the view gets no call, so it keeps whatever it showed before.
                if (resp != null) {
                    view.showPartnerResult(resp)
                }

            }

        }, true)
    }

    override fun getDefaultAddress() {
        request(apiService.getDefaultReceivingAddress(), object : RxPresenter.OnSuccessCallBack() {
            override fun onSuccess(o: Any?) {
                handleDefaultAddress(o as DefaultAddressResponse)
            }

            private fun handleDefaultAddress(response: DefaultAddressResponse) {
                // Only the nested receivingaddress object is passed to the view; the rest of the
                // response is dropped.
                view.showDefaultAddress(response.receivingaddress)
            }

        }, true)
    }

}
