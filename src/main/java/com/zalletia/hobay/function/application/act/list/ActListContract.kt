/*
 * Pairs a presenter that queries one page, optionally filtered by title, with a view told of
 * success or failure.
 */
package com.zalletia.hobay.function.application.act.list

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface ActListContract {
    interface Presenter {
        /**
         * title defaults to null, so callers may pass only the page.
         */
        fun query(currentPage: Int, title: String? = null)
    }

    interface View : IBaseView {
        fun querySuccess(result: RspSearchInfo<ActInfoResponse>, isMore: Boolean)
        fun queryFail(isMore: Boolean)
    }
}
