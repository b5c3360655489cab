/*
 * Pairs a view that receives a loaded PCLinkResponse with a presenter that requests one by an
 * integer flag.
 */
package com.zalletia.hobay.function.main.publishproduct.pclink

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.publishproduct.PCLinkResponse

interface PCLinkContract {

    interface View2 : IBaseView {

        fun loadSuccess(data: PCLinkResponse)

    }

    interface Presenter {

        fun load(flag: Int)

    }
}
