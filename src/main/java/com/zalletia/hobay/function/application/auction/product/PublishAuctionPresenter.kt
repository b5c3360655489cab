/*
 * Submits new or edited auctions and loads the data the publish form needs, handing each result to
 * the contract view. publish uses the canPublish flag so that only one submission runs at a time,
 * while editAuction has no such guard. getAuction and getProduct fill in the form, and getImages
 * turns picked images into their paths.
 */
package com.zalletia.hobay.function.application.auction.product

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.auction.PublishAuctionReq
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.utils.ToastUtils
import com.lzy.imagepicker.bean.ImageItem

class PublishAuctionPresenter : UploadPicPresenter<PublishAuctionContract.View>(),
    PublishAuctionContract.Presenter {

    /**
     * Set to false when a publish starts and back to true only on error, so after a success every
     * later publish call just shows the submitting toast.
     */
    private var canPublish = true
    override fun publish(req: PublishAuctionReq) {

        // guards against submitting twice while a request is running
        if (canPublish) {
            canPublish = false
            subscribe(hobayApi.publishAuction(req), object : SuccessCallback2<Long> {
                override fun onSuccess(o: Long) {
                    view.publishSuccess(o)
                }

            }, object : ErrorCallback {
                override fun onError(s: String) {
                    canPublish = true
                }

            }, true)
        } else {
            ToastUtils.show(R.string.submit_ing)
        }
    }

    override fun getAuction(id: Long) {
        subscribe(hobayApi.getEditAuction(id), object : SuccessCallback2<PublishAuctionReq> {
            override fun onSuccess(o: PublishAuctionReq) {
                view.showAuction(o)
            }

        }, true)
    }

    override fun editAuction(req: PublishAuctionReq) {
        subscribe(hobayApi.editAuction(req), object : SuccessCallback {
            override fun onSuccess() {
                // The edit call returns no body, so the id sent in the request is reported
                // instead.
                view.publishSuccess(req.id)
            }

        }, true)
    }

    fun getImages(list: List<ImageItem>?): List<String> {
        // A null list gives an empty list.
        return list?.map { it.path } ?: mutableListOf()
    }

    override fun getProduct(productId: Long) {
        // An id of zero or below sends no request.
        if (productId <= 0) return
        subscribe(api().getProductDetailById(productId), object : SuccessCallback2<ResultResponse<RspSingleProductInfo>> {
            override fun onSuccess(o: ResultResponse<RspSingleProductInfo>) {
                view.showProduct(o.result as RspSingleProductInfo)
            }

        }, true)
    }
}
