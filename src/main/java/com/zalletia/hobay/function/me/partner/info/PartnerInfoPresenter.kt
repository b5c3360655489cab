package com.zalletia.hobay.function.me.partner.info

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.ListResponse
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp
import com.zalletia.hobay.data.response.me.partner.PartnerDocsResp
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.UserManager

/**
 * The partner's page: his partnership and incomes, the ranking of contributions, the plan of the
 * programme and the consultant's phone.
 */
class PartnerInfoPresenter(view: PartnerInfoContract.IView) : RxPresenterKT<PartnerInfoContract.IView>(view), PartnerInfoContract.Presenter {

    override fun getPartnerInfo() {
        request(api().partnerBean, BasePresenter.SuccessCallback2<PartnerInfoResp> { it?.let { resp -> view?.setPartner(resp) } }, true)
    }

    override fun getContributionList() {
        request(api().contributionList, BasePresenter.SuccessCallback2<ListResponse<PartnerContributionResp>> {
            view?.showContributionList(it?.list)
        }, false)
    }

    /**
     * Opens the plan of the programme for the user's kind of partnership.
     */
    override fun getPlan() {
        val agentType = UserManager.getInstance().getInt("partner_type", 1)
        request(api().getPlatformDocs(agentType, 1), BasePresenter.SuccessCallback2<PartnerDocsResp> {
            val context = (view as? androidx.fragment.app.Fragment)?.context ?: return@SuccessCallback2
            WebViewActKT.start(context, it?.url, it?.title)
        }, true)
    }

    override fun getConsultantPhone(key: String) {
        queryPhone(key)
    }
}
