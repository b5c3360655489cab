/*
 * Address-list contract: getAddressList answers through showAddressList, which may receive null.
 * ConfirmOrderAct and ShippingAddressFragment implement its View.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse

interface ShippingAddressContract {
    interface View : BaseView {
        fun showAddressList(list: List<AddressResponse>?)
    }

    interface Presenter {
        fun getAddressList()
    }
}
