/*
 * Holds the storage id set by the fragment and fetches that store's members one page at a time,
 * sending each result or failure back to the view.
 */
package com.zalletia.hobay.function.supermarket.member.manage

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp

class MemberManagePresenter(v: MemberManageContract.IView) : RxPresenter<MemberManageContract.IView>(v), MemberManageContract.Presenter {

    private var storageId: Long = 0

    fun getId(): Long = storageId

    fun set(storageId: Long) {
        this.storageId = storageId
    }

    override fun query(selectType: Int, page: Int) {
        // Pending calls are cleared first, so a reply for an older page or sort cannot arrive
        // after a newer query.
        clearRequests()

        // A page size of 10 matches the fragment's load-more page arithmetic.
        val call = hobayApi.queryOwnerStorageUsers(storageId, page, 10, selectType)
        request(call, object : SuccessCallback2<RspSearchInfo<MarketMemberManageResp>> {
            override fun onSuccess(data: RspSearchInfo<MarketMemberManageResp>) {
                // isMore is page > 1, so the view treats page 1 as a fresh load and later pages as
                // appended.
                mView.querySuccess(data, page > 1)
            }
        }, object : ErrorCallback {
            override fun onError(errorMsg: String?) {
                mView.queryError(page > 1)
            }
        }, true)

    }
}
