/*
 * Pairs the sign-ups list view with its presenter: the presenter fetches a page by number, and the
 * view learns of success or failure.
 */
package com.zalletia.hobay.function.application.act.me

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.act.MeActListResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface MeActContract {

    interface View2 : IBaseView {

        fun querySuccess(result: RspSearchInfo<MeActListResponse>, isLoad: Boolean)

        fun queryError(isLoad: Boolean)
    }


    interface Presenter {
        fun query(currentPage: Int)
    }
}
