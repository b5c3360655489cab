/*
 * Pairs the offline-payment view, which also receives picture-upload callbacks, with a presenter
 * that submits image URLs plus address and invoice fields.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order.offline

import com.zalletia.hobay.base.view.IUploadPicView

interface OfflineContract {

    interface View : IUploadPicView {
        fun submitSuccess()
    }

    interface Presenter {
        fun submit(type: Int, image: ArrayList<String>, addressId: Long?, title: String?, number: String?)
    }

}
