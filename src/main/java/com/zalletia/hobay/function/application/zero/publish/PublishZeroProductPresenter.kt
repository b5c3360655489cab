/*
 * Loads and saves one bargain product for the publish view. getInfo records the product id and
 * fetches existing data; publish then saves a new product or updates that id, calling
 * publishSuccess on success. Call getInfo first, or id stays -1 and publish always creates.
 */
package com.zalletia.hobay.function.application.zero.publish

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.zero.PublishZeroBean

/**
 * 发布零元购
 */
class PublishZeroProductPresenter(v: PublishZeroProductContract.IView) :
    UploadPicPresenter<PublishZeroProductContract.IView>(), PublishZeroProductContract.Presenter {

    // -1 means a new item is published; otherwise the existing item is updated
    var id: Long = -1

    init {
        attachView(v)
    }


    override fun publish(bean: PublishZeroBean) {
        if (id == -1L) {
            subscribe(hobayApi.saveBargainProduct(bean), object : BasePresenter.SuccessCallback {
                override fun onSuccess() {
                    view.publishSuccess()
                }
            }, true)
        } else {
            // Copies the stored id into the bean so the update request targets that product.
            bean.id = id
            subscribe(hobayApi.updateBargainProduct(bean), object : BasePresenter.SuccessCallback {
                override fun onSuccess() {
                    view.publishSuccess()
                }
            }, true)
        }

    }

    override fun getInfo(id: Long) {
        // Stored before the early return, so passing -1 also puts the presenter back in create
        // mode.
        this.id = id
        if (id == -1L) {
            return
        }
        subscribe(hobayApi.getBargainProduct(id), object : BasePresenter.SuccessCallback2<PublishZeroBean?> {
            override fun onSuccess(data: PublishZeroBean?) {
                showInfo(data as PublishZeroBean?)
            }

            fun showInfo(bean: PublishZeroBean?) {
                view.getInfoSuccess(bean)
            }
        }, true)
    }

}
