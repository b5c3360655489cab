/*
 * View callbacks carry the haggle detail, the amount just cut, the address update and the share
 * data. Presenter calls take the secret id or address id plus an isDialog flag. Several of them
 * hand their result to a callBack rather than to the view.
 */
package com.zalletia.hobay.function.application.zero.detail

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail
import com.zalletia.hobay.data.response.zero.RspForwardNote
import com.zalletia.hobay.data.response.zero.RspHobayShare

/**
 * The haggle of one zero-price good (ZeroDetailAct) and its presenter (ZeroDetailPresenter).
 */
interface IZeroDetail {
    interface View : BaseView {
        fun showDetail(resp: RspBargainUserProductDetail)

        fun showCut(amount: Double)

        fun showAddressUpdated()

        fun showShare(resp: RspHobayShare)
    }

    interface Presenter {
        fun no_getBargainUserProductDetailBySecretId(isDialog: Boolean)

        /**
         * The cut amount comes back through callBack, unlike cutByMyself, which takes no callback.
         */
        fun hobayCut(secretId: String, amount: Double, isDialog: Boolean, callBack: (Double) -> Unit)

        fun cutByMyself(secretId: String, isDialog: Boolean)

        fun getAddressById(addressId: Long, isDialog: Boolean, callBack: (DefaultAddressResponse) -> Unit)

        fun updateBarginUserProductAddressId(addressId: Long, isDialog: Boolean)

        fun hobayShareBySecretId(secretId: String, isDialog: Boolean, callBack: ((RspHobayShare) -> Unit)?)

        fun getForwardNote(title: String, isDialog: Boolean, callBack: (RspForwardNote) -> Unit)
    }
}
