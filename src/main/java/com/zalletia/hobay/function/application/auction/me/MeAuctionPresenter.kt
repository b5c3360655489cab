/*
 * Loads pages of the auctions the user takes part in and turns a won auction into an order,
 * handing each result to the contract view. load picks one of three list queries by type and
 * passes the page and type back on both success and error, so the view can tell which list the
 * result is for and whether it is the first page. saveOrderForAuction and getOrder both fetch an
 * OrdersDetailBean through subscribe with a loading dialog.
 */
package com.zalletia.hobay.function.application.auction.me

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.MeAuctionResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo

/**
 * 我参与的竞拍数据
 */

class MeAuctionPresenter : RxPresenter<MeAuctionContract.View>(), MeAuctionContract.Presenter {

    override fun load(currentPage: Int, type: Int, isDialog: Boolean) {
        // Each type maps to its own query with a page size of 10, and any other type falls back to
        // the joined list.
        val observable = when (type) {
            MeAuctionFrag.JOIN -> hobayApi.queryJoinedAuctions(currentPage, 10)
            MeAuctionFrag.HAVE -> hobayApi.queryHaveAuctions(currentPage, 10)
            MeAuctionFrag.FINISH -> hobayApi.queryFinishedAuctions(currentPage, 10)
            else -> hobayApi.queryJoinedAuctions(currentPage, 10)
        }

        subscribe(observable, object : SuccessCallback2<RspSearchInfo<MeAuctionResp>> {
            override fun onSuccess(o: RspSearchInfo<MeAuctionResp>) {
                // The second argument is false only for the first page: currentPage 1 gives false
                // and 2 gives true.
                view.loadSuccess(o, currentPage > 1 ,type)
            }

        }, object : ErrorCallback {
            override fun onError(s: String) {
                view.loadError(currentPage > 1, type)
            }

        }, isDialog)
    }

    override fun saveOrderForAuction(bid: Long, isPay: Boolean) {
        // isPay decides what the view gets from the created order: true passes the whole bean,
        // false only its orderId.
        subscribe(api().saveOrderForAuction(bid), object : SuccessCallback2<OrdersDetailBean> {
            override fun onSuccess(o: OrdersDetailBean) {
                if (isPay) {
                    view.getOrderSuccess(o)
                } else {
                    view.lookOrder(o.orderId)
                }
            }

        }, true)
    }

    /**
     * 获取竞拍成功返回的order
     */
    override fun getOrder(id: Long) {
        subscribe(api().getOrder(id), object : SuccessCallback2<OrdersDetailBean> {
            override fun onSuccess(o: OrdersDetailBean) {
               view.getOrderSuccess(o)
            }

        }, true)
    }

}
