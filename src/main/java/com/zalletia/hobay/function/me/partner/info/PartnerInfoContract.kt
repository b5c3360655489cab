/*
 * Pairs the partner page's view with its presenter: the presenter's four requests drive the view,
 * which takes the partner's details and a contribution list that may be null.
 */
package com.zalletia.hobay.function.me.partner.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp

interface PartnerInfoContract {
    interface IView : IBaseView {
        fun setPartner(resp: PartnerInfoResp)
        fun showContributionList(items: List<PartnerContributionResp>?)
    }

    interface Presenter {
        fun getPartnerInfo()
        fun getContributionList()
        fun getPlan()
        fun getConsultantPhone(key: String)
    }
}
