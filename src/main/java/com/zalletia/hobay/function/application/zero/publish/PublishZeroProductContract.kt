/*
 * Pairs a view and presenter for publishing a product: the presenter sends or loads a
 * PublishZeroBean and answers through the view callbacks.
 */
package com.zalletia.hobay.function.application.zero.publish

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.zero.PublishZeroBean

interface PublishZeroProductContract {
    interface IView : IUploadPicView {
        fun publishSuccess()
        fun getInfoSuccess(bean: PublishZeroBean?)
    }

    interface Presenter {
        fun publish(bean: PublishZeroBean)
        fun getInfo(id: Long)
    }
}
