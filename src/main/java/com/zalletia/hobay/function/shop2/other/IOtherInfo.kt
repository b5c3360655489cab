/*
 * Contract between a view that receives a list of strings or a failure and a presenter that
 * fetches that list.
 */
package com.zalletia.hobay.function.shop2.other

import com.zalletia.hobay.base.view.IBaseView

interface IOtherInfo {

    interface View2 : IBaseView {

        fun getInfoScs(list: MutableList<String>?)
        fun getInfoFail()

    }

    interface Presenter {

        fun getInfo()
        fun shouldGetDate(): Boolean
    }
}
