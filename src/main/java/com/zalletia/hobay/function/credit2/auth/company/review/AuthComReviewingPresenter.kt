/*
 * Loads the user's assets for the reviewing page and hands them to the view's setMyAssets; a null
 * response is dropped, so the view only ever receives non-null assets from here.
 */
package com.zalletia.hobay.function.credit2.auth.company.review

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.me.assets.MyAssets

class AuthComReviewingPresenter : RxPresenter<IAuthComReviewing.View>(), IAuthComReviewing.Presenter {
    override fun getQuickCresitStatus() {
        request(super.getApiService().getMyAssets(), object : RxPresenter.SuccessCallback2<MyAssets> {
            override fun onSuccess(data: MyAssets?) {
                setMyAssets(data as MyAssets?)
            }

            private fun setMyAssets(myAssets: MyAssets?) {
                myAssets?.run { view.setMyAssets(myAssets) }
            }
        }, true)
    }
}
