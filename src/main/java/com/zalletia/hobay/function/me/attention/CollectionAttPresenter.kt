/*
 * Fetches kept goods and followed shops ten per page, and removes single entries, passing each
 * outcome to the attached view. For loads the page number alone decides isMore. Delete calls carry
 * the row position through to the success callback untouched.
 */
package com.zalletia.hobay.function.me.attention

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.main.home.DiscountResponse
import com.zalletia.hobay.data.response.me.AttentionResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

/**
 * The goods the user keeps and the shops he follows, ten a page.
 */
class CollectionAttPresenter(view: CollectionAttContract.View) : BasePresenter<CollectionAttContract.View>(view), CollectionAttContract.Presenter {

    override fun loadCollection(page: Int) {
        request(api().queryCollectionPage(page, 10), SuccessCallback2<ResultResponse<RspSearchInfo<DiscountResponse>>> {
            // it?.page is the paged body and may be null; page 1 gives isMore false, page 3 gives
            // true.
            view?.loadCollectionSuccess(it?.page, page > 1)
        }, ErrorCallback { view?.loadCollectionError(page > 1) }, false)
    }

    override fun deleteCollection(position: Int, productId: Long) {
        // Only success reaches the view; no error callback is given, so the view hears nothing
        // when a delete fails.
        request(api().deleteCollection(productId), SuccessCallback { view?.deleteCollectionSuccess(position) }, true)
    }

    override fun loadAttention(page: Int) {
        request(api().queryAttentionPage(page, 10), SuccessCallback2<ResultResponse<RspSearchInfo<AttentionResp>>> {
            view?.loadAttentionSuccess(it?.page, page > 1)
        }, ErrorCallback { view?.loadAttentionError(page > 1) }, false)
    }

    override fun cancelAttention(storeId: Long, userId: Long, position: Int) {
        // storeId and userId go to the request; position only rides along to
        // deleteAttentionSuccess.
        request(api().deleteAttention(storeId, userId), SuccessCallback { view?.deleteAttentionSuccess(position) }, true)
    }
}
