package com.zalletia.hobay.function.me.partner.info

import android.content.Intent
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.ListResponse
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp
import com.zalletia.hobay.function.me.partner.high.plan.PlanActivity
import com.zalletia.hobay.function.me.partner.high.sign.confirm.TipFragKT

/**
 * The partner's page: his partnership and incomes, the ranking of contributions, his product plan
 * and the consultant's phone; the notice of the contract to sign while it is not confirmed.
 */
class PartnerInfoPresenter(view: PartnerInfoContract.IView) : RxPresenterKT<PartnerInfoContract.IView>(view), PartnerInfoContract.Presenter {

    override fun getPartnerInfo() {
        request(api().partnerBean, BasePresenter.SuccessCallback2<PartnerInfoResp> { it?.let { resp -> view?.setPartner(resp) } }, true)
        // A partner whose contract is not signed and confirmed yet (1) is shown the notice that
        // leads to it.
        request(api().checkConfirmationStatus(), BasePresenter.SuccessCallback2<Int> {
            if (it != 1) view?.baseActivity?.let { act -> TipFragKT.start(act) }
        }, false)
    }

    override fun getContributionList() {
        request(api().contributionList, BasePresenter.SuccessCallback2<ListResponse<PartnerContributionResp>> {
            view?.showContributionList(it?.list)
        }, false)
    }

    /**
     * Opens the partner's product plan: his shop and products, to share.
     */
    override fun getPlan() {
        val context = (view as? androidx.fragment.app.Fragment)?.context ?: return
        context.startActivity(Intent(context, PlanActivity::class.java))
    }

    override fun getConsultantPhone(key: String) {
        queryPhone(key)
    }
}
