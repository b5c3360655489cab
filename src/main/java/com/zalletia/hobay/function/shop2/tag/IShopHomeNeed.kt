/*
 * Contract for a shop tag screen. The View has callbacks for the tag info, for a list of unmatched
 * tags, and for two separate error cases. The Presenter offers getDate and marginTag, and
 * marginTag takes a matched tag list and a full tag list.
 */
package com.zalletia.hobay.function.shop2.tag

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo

interface IShopHomeNeed {

    interface View : IBaseView {
        fun showTagInfo(info: RspShopMatchedTagInfo?)

        fun showTagInfoError()

        fun showUnmatchedTags(tags: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>)

        fun showLoadError()
    }

    interface Presenter {
        fun getDate()

        fun marginTag(matchTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>, allTag: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>)
    }
}
