/*
 * Presenter/view contract: getQuickCresitStatus returns nothing, so results reach the view only
 * through setMyAssets, which accepts null.
 */
package com.zalletia.hobay.function.credit2.auth.company.review

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.assets.MyAssets

interface IAuthComReviewing {
    interface Presenter {
        fun getQuickCresitStatus()
    }

    interface View : IBaseView {
        fun setMyAssets(myAssets: MyAssets?)
    }
}
