/*
 * Contract for fetching image URLs by an int type: getImg starts the load, the view receives
 * getImgScs or getImgFail, and getImgInfo returns the last result.
 */
package com.zalletia.hobay.function.credit2.auth.person.authstatus

import com.zalletia.hobay.base.view.IBaseView

interface IAuthPersonalStatus {

    interface Presenter {


        /**
         * Nullable, so callers must handle having no list yet.
         */
        fun getImgInfo(  ):MutableList<String>?

        fun getImg(type: Int)

    }

    interface View : IBaseView {

        fun getImgScs(urls: MutableList<String>)

        fun getImgFail()
    }


}
