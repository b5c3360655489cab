/*
 * Presenter for one storage's screen that loads its info, detail, the user's role, members and
 * invite products, sends invite answers, and passes each result to the view. Every request uses
 * storageId, so setStorageId should be called before any request. getMarketInfo caches the loaded
 * SupermarketBean for getInfoDetail.
 */
package com.zalletia.hobay.function.supermarket.info

import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.productdetail.GrapqlProduct
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

class MarketInfoPresenter(v: MarketInfoContract.IView) : RxPresenterKT<MarketInfoContract.IView>(v),
    MarketInfoContract.Presenter {

    private var storageId = 0L
    /**
     * Stays null until the getStorageInfo call succeeds.
     */
    private var infoDetail: SupermarketBean? = null
    /**
     * Gates queryMyMarket; it becomes false once the role response reports the user belongs, so
     * later calls skip the request.
     */
    var request = true

    fun getInfoDetail(): SupermarketBean? = infoDetail

    fun setStorageId(storageId: Long) {
        this.storageId = storageId
    }

    override fun getMarketInfo(contain: Boolean) {
        execute(thirdNetApiService.getStorageInfo(storageId), { it: SupermarketBean ->
            mvpView.showMarketInfo(it)
            infoDetail = it
        }, true)
        // The detail request is sent only when contain is true.
        if (contain)
            execute(thirdNetApiService.queryStorageDetail(storageId), { it: MarketInfoResp ->
                mvpView.showMarketDetail(it)
            }, true)
    }

    override fun queryMyMarket() {
        if (request)
            execute(thirdNetApiService.queryStorageRole(storageId), { it: MarketStateResp ->
                mvpView.showMarketState(it)
                request = !it.isBelong()
            }, false)
    }

    override fun getMarketMember(currentPage: Int) {
        // Pages hold 10 members; a page above 1 is flagged as an append for both results and
        // errors, so page 1 replaces the list and page 3 extends it.
        execute(thirdNetApiService.queryStorageUsersByUser(storageId, currentPage, 10), { it: RspSearchInfo<MarketMemberManageResp> ->
            mvpView.showSearchResult(it, currentPage > 1)
        }, {
            mvpView.showSearchError(currentPage > 1)
        }, true)
    }

    fun getInviteProduct(page: Int) {
        val append = page > 1
        // Page and storageId are interpolated straight into the GraphQL text, with pageSize fixed
        // at 10.
        val query =
                "query {inviteStorageProduct(page:$page,pageSize:10,storageId:$storageId){ pageNum numPerPage totalPage totalCount recordList{ id title minProductPrice totalUsableQty limitBuyQty firstImage{ imageUrl}}}}"
        subscribe(
            thirdNetApiService.query(getQueryMap(query)), ApiRequest(
                { it: GrapqlProduct? ->
                    mvpView.showInviteProducts(it?.inviteStorageProduct, append)
                }, !append
            )
        )
    }

    fun inviteHandler(agree: Boolean) {
        // Agreeing sends status 1 and refusing sends 2.
        execute(thirdNetApiService.inviteStorage(storageId, if (agree) 1 else 2), {
            mvpView.showInviteResult(agree)
        }, true)
    }
}
