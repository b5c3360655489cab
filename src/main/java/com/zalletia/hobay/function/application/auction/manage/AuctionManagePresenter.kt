/*
 * Maps the management screen's requests onto hobayApi calls and hands each result to the attached
 * view through RxPresenter's subscribe; every callback goes through view?., so a result that
 * arrives with no view attached is dropped.
 */
package com.zalletia.hobay.function.application.auction.manage

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo

/**
 * The auctions of the user's shop by state: waiting for review, waiting to start, running, ended.
 */
class AuctionManagePresenter : RxPresenter<AuctionManageContract.View>(), AuctionManageContract.Presenter {

    override fun load(type: Int, currentPage: Int, isDialog: Boolean) {
        // Any type other than START, DOING or FINISHED, CHECK included, queries the auctions
        // waiting for review, and every query asks for pages of 10.
        val observable = when (type) {
            AuctionManageFragKT.START -> hobayApi.queryWaitStartAuctions(currentPage, 10)
            AuctionManageFragKT.DOING -> hobayApi.queryDoingAuctions(currentPage, 10)
            AuctionManageFragKT.FINISHED -> hobayApi.queryFinishedAuctionManage(currentPage, 10)
            else -> hobayApi.queryWaitCheckAuctions(currentPage, 10)
        }
        // isMore is true for any page past the first, and type goes back as the view's position
        // argument so the view can tell which tab the page belongs to.
        subscribe(observable, SuccessCallback2<RspSearchInfo<AuctionManageResp>> {
            view?.loadSuccess(it, currentPage > 1, type)
        }, ErrorCallback {
            view?.loadError(currentPage > 1, type)
        }, isDialog)
    }

    override fun delete(type: Int, position: Int, id: Long) {
        subscribe(hobayApi.deleteAuction(id), SuccessCallback { view?.deleteSuccess(type, position) }, true)
    }

    override fun order(id: Long, start: Long, end: Long) {
        subscribe(hobayApi.startAuction(id, start, end), SuccessCallback { view?.starAuctionSuccess() }, true)
    }

    override fun getOrder(bid: Long) {
        subscribe(api().saveOrderForAuction(bid), SuccessCallback2<OrdersDetailBean> { view?.getOrderSuccess(it) }, true)
    }
}
