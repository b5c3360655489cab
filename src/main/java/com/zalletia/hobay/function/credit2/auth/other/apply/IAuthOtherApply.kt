/*
 * Contract for the other-certification apply screen: the presenter's submit ends in either
 * submitScs with the submitted URLs or submitFail.
 */
package com.zalletia.hobay.function.credit2.auth.other.apply

import com.zalletia.hobay.base.view.IUploadPicView

interface IAuthOtherApply {
    interface IAuthOtherApplyView : IUploadPicView {
        fun submitScs(urls: MutableList<String>)
        fun submitFail()
    }

    interface IAuthOtherApplyPresenter {
        fun submit(urls: MutableList<String>)
    }
}
