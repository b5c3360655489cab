/*
 * Declares the view and presenter sides of a paged haggle-item list: the presenter loads pages or
 * refreshes one item, and the view receives results and redraws rows.
 */
package com.zalletia.hobay.function.application.zero.haggle.myhaggle

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem

interface MyHaggleProduct {
    interface View2 : BaseView{
        fun getDataScs(page: Int,data:MutableList<RspMyHaggleListItem>?)
        fun getDataFail(page: Int)
        fun refreshByPos(pos:Int)
        fun getAdapterData():MutableList<RspMyHaggleListItem>?
        fun refreshAll()
    }

    interface Presenter{
        fun getData(page: Int = 1, refresh: Boolean = false)
        fun getSingleProductInfo(item: RspMyHaggleListItem)
    }
}
