/*
 * Contract of the shop decoration page: the presenter loads or saves a level, and the view shows
 * levels, failures and messages.
 */
package com.zalletia.hobay.function.shop2.decorate

import com.zalletia.hobay.base.view.IBaseView

interface IShopDecorate {

    interface View : IBaseView {
        fun showLevel(level: Int)

        fun onLoadFailed()

        fun updateLevel(level: Int)

        fun onSaveFailed()

        fun showMessage(message: String?)
    }

    interface Presenter {
        fun getLevel()

        fun saveLevel(level: Int)
    }
}
