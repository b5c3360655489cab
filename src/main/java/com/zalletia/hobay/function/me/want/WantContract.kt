/*
 * Pairs the want screen with its presenter: getWant loads the earlier picks into getWantSuccess,
 * and save sends a chosen category list and reports back through saveSuccess.
 */
package com.zalletia.hobay.function.me.want

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.function.publishproduct.CategoryContract

interface WantContract {

    interface View : IBaseView, CategoryContract.CategoryContractView {
        /**
         * The categories the user picked before.
         */
        fun getWantSuccess(data: MutableList<WantBean>?)

        fun saveSuccess()
    }

    interface Presenter {
        fun getWant()

        fun save(select: MutableList<CategoryBean>)
    }
}
