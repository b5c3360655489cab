/*
 * Fetches the user's saved wanted categories and saves a new selection through the second API
 * service. Each result goes to the view attached at construction, and both requests pass true to
 * request.
 */
package com.zalletia.hobay.function.me.want

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.request.want.WantReq
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.function.publishproduct.CategoryPresenterImpl

class WantPresenter(v: WantContract.View) : CategoryPresenterImpl<WantContract.View>(), WantContract.Presenter {

    /**
     * Attaching in init lets the callbacks below use view before any request starts.
     */
    init {
        super.attachView(v)
    }

    override fun getWant() {
        super.request(super.getSecondApiService().mySelectCategories, object : BasePresenter.SuccessCallback2<List<WantBean>?> {
            override fun onSuccess(result: List<WantBean>?) {
                // A null result reaches the view as null.
                view.getWantSuccess(result as MutableList<WantBean>?)
            }

        }, true)
    }

    /**
     * Sends only the category ids, in selection order. For example, categories with ids 3 and 7
     * give tagIds [3, 7], and an empty selection sends an empty list.
     */
    override fun save(select: MutableList<CategoryBean>) {
        val req = WantReq()
        val list = ArrayList<Long>()
        select.forEach {
            list.add(it.id)
        }
        req.tagIds = list
        super.request(super.getSecondApiService().addUserDemandTag(req), object : BasePresenter.SuccessCallback {
            override fun onSuccess() {
                view.saveSuccess()
            }
        }, true)
    }

}
