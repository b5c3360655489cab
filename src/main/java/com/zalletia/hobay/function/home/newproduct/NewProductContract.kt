package com.zalletia.hobay.function.home.newproduct

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

/**
 * The "more new products" list: pages of ten, reloaded when the position is known.
 */
interface NewProductContract {
    interface IView : BaseView {
        fun setData(date: RspSearchInfo<NewProductResp>, isMore: Boolean)

        fun error(isMore: Boolean)

        /**
         * The screen's activity asks for the permissions.
         */
        fun getPermissionHelper(): BaseActivity = baseActivity
    }

    interface Presenter {
        fun load(currentPage: Int)

        fun startLocation()
    }
}
