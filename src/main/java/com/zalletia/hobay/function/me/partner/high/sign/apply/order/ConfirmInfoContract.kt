package com.zalletia.hobay.function.me.partner.high.sign.apply.order

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp

/**
 * The order of a partner package: its price and term, the receiving address, and the order made
 * to be paid.
 */
interface ConfirmInfoContract {

    interface View : IBaseView {
        fun showPartnerResult(resp: PartnerSubmitResp)

        /**
         * address is null when the user has no default address.
         */
        fun showDefaultAddress(address: AddressResponse?)

        fun showBuyOrderParams(bean: BuyOrderParamsBean)
    }

    interface Presenter {
        fun submit(type: Int, addressId: Long?, invoiceTitle: String?, invoiceNumber: String?)
        fun getInfo(type: Int)
        fun getDefaultAddress()
    }
}
