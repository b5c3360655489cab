/*
 * Pairs a screen with its presenter for two paged lists, kept goods and followed shops. Each load,
 * delete or cancel call on Presenter is answered by the matching View callback.
 */
package com.zalletia.hobay.function.me.attention

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.main.home.DiscountResponse
import com.zalletia.hobay.data.response.me.AttentionResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface CollectionAttContract {
    interface View : IBaseView {
        fun loadCollectionSuccess(info: RspSearchInfo<DiscountResponse>?, isMore: Boolean)
        fun loadCollectionError(isMore: Boolean)
        /**
         * position is the one given to deleteCollection, handed back unchanged so the view knows
         * which row went.
         */
        fun deleteCollectionSuccess(position: Int)
        fun loadAttentionSuccess(info: RspSearchInfo<AttentionResp>?, isMore: Boolean)
        fun loadAttentionError(isMore: Boolean)
        /**
         * Like deleteCollectionSuccess, this receives the position that was passed to
         * cancelAttention.
         */
        fun deleteAttentionSuccess(position: Int)
    }

    interface Presenter {
        fun loadCollection(page: Int)
        fun deleteCollection(position: Int, productId: Long)
        fun loadAttention(page: Int)
        fun cancelAttention(storeId: Long, userId: Long, position: Int)
    }
}
