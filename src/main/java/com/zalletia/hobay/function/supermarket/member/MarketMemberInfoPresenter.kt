/*
 * Sends member-related requests through the inherited subscribe helper and passes each result or
 * failure on to the view. Balance, application info, order list and transfer list each have their
 * own request. The member's user id and storage id are held here. They are used by the
 * application-info, order and transfer requests. The order and transfer lists are fetched in pages
 * of 10.
 */
package com.zalletia.hobay.function.supermarket.member

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean

class MarketMemberInfoPresenter constructor(v: MarketMemberInfoContract.IView) :
    RxPresenter<MarketMemberInfoContract.IView>(v),
    MarketMemberInfoContract.Presenter {

    private var storageId: Long = 0
    private var userId: Long = 0

    override fun transfer(psw: String, bean: MarketTransferBean) {
        subscribe(hobayApi.transferStorageOrders(psw, bean), { view.transferSuccess() }, true)
    }

    override fun getMyAssets() {
        subscribe(apiService.myAssets, { data -> view.getMyAssetsSuccess(data) }, true)
    }

    /**
     * Call this before applyInfo, queryOrder or queryTransfer, because they read these ids. Until
     * it is called, both ids stay 0.
     */
    fun set(userId: Long, storageId: Long) {
        this.userId = userId
        this.storageId = storageId
    }

    override fun applyInfo() {
        subscribe(hobayApi.getStorageUserById(storageId, userId), { data -> view.applyInfoSuccess(data) }, false)
    }

    override fun queryOrder(page: Int) {
        // Page 1 counts as a refresh, and any later page counts as load-more. For example, page 2
        // gives loadMore true, so the view can append the new rows instead of replacing the list.
        val loadMore = page > 1
        subscribe(hobayApi.queryCbpOrdersByUser(userId, page, 10), { data -> view.queryOrderSuccess(data, loadMore) }, {
            view.queryOrderError(loadMore)
        }, true)
    }

    override fun queryTransfer(page: Int) {
        val loadMore = page > 1
        subscribe(hobayApi.queryTransferRecords(userId, page, 10), { data -> view.queryTransferSuccess(data, loadMore) }, {
            view.queryTransferError(loadMore)
        }, true)
    }
}
