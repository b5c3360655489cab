package com.zalletia.hobay.function.supermarket.member

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean

class MarketMemberInfoPresenter constructor(v: MarketMemberInfoContract.IView) :
    RxPresenter<MarketMemberInfoContract.IView>(v),
    MarketMemberInfoContract.Presenter {

    private var storageId: Long = 0
    private var userId: Long = 0

    override fun transfer(psw: String, bean: MarketTransferBean) {
        subscribe(api.transfer(psw, bean), { view.onTransferSuccess() }, true)
    }

    override fun getMyAssets() {
        subscribe(apiService.myAssets, { view.showMyAssets(it) }, true)
    }

    /**
     * Must run before applyInfo, queryOrder or queryTransfer; until then both ids stay 0 and
     * requests are sent with 0.
     */
    fun set(userId: Long, storageId: Long) {
        this.userId = userId
        this.storageId = storageId
    }

    override fun applyInfo() {
        subscribe(api.getMemberInfo(storageId, userId), { view.showMemberInfo(it) }, false)
    }

    override fun queryOrder(page: Int) {
        // Pages start at 1 with 10 rows each; any later page is appended, and its failure is
        // reported as a load-more error.
        val loadMore = page > 1
        subscribe(api.queryStorageOrders(userId, page, 10), { view.showOrders(it, loadMore) }, {
            view.showOrdersError(loadMore)
        }, true)
    }

    override fun queryTransfer(page: Int) {
        val loadMore = page > 1
        subscribe(api.queryStorageTransfers(userId, page, 10), { view.showTransfers(it, loadMore) }, {
            view.showTransfersError(loadMore)
        }, true)
    }
}
