/*
 * Loads image URLs for a type from the model, caches them and notifies the view; a missing list
 * and a request error both end in getImgFail, and getImgInfo reads the cache.
 */
package com.zalletia.hobay.function.credit2.auth.person.authstatus

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp

class AuthPersonalOtherStatus : RxPresenter<IAuthPersonalStatus.View>(), IAuthPersonalStatus.Presenter {


    /**
     * Null until a load succeeds; a later failed load leaves the previous list in place.
     */
    private var imageUrls: MutableList<String>? = null

    override fun getImgInfo(): MutableList<String>? {
        return imageUrls
    }

    override fun getImg(type: Int) {
        request(model.queryCertifyImages(type), object : RxPresenter.SuccessCallback2<List<AuctionListBannerResp.AuctionOlBannerBean>> {
            override fun onSuccess(data: List<AuctionListBannerResp.AuctionOlBannerBean>?) {
                handleImages(data)
            }

            // Collects the image URLs and hands them to the view; reports failure when no list arrived
            private fun handleImages(list: List<AuctionListBannerResp.AuctionOlBannerBean>?) {
                if (list != null) {
                    // Keeps response order; an empty response gives an empty list, which still
                    // reaches getImgScs.
                    imageUrls = list.mapTo(ArrayList<String>()) { it.imageUrl }
                    imageUrls?.let {
                        mView?.getImgScs(it)
                        return
                    }
                }
                // Reached only when the response carried no list.
                mView?.getImgFail()
            }

        }, object : RxPresenter.ErrorCallback {
            override fun onError(errorMsg: String) {
                // The error text is dropped.
                mView?.getImgFail()
            }

        }, false)
    }

}
