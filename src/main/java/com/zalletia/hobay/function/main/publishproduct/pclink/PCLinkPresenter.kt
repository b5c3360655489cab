/*
 * Requests the tool data through api().queryPcPublishTool with the given flag. It casts the result
 * to PCLinkResponse and passes it to the attached view.
 */
package com.zalletia.hobay.function.main.publishproduct.pclink

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.publishproduct.PCLinkResponse

class PCLinkPresenter : RxPresenter<PCLinkContract.View2>(), PCLinkContract.Presenter {

    override fun load(flag: Int) {
        addSubscription(api().queryPcPublishTool(flag), object : SuccessCallback2<Any?> {

            override fun onSuccess(o: Any?) {
                // The cast throws if the callback delivers any other type.
                val response = o as PCLinkResponse
                view!!.loadSuccess(response)
            }
        }, true)
    }

}
