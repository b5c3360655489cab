/*
 * Passes ConfirmContract's calls to the API. getInfo fetches the partner price info, confirm
 * submits the apply request, and each answer goes back to the view.
 */
package com.zalletia.hobay.function.me.partner.city.confirm

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp

class ConfirmPresenter(v: ConfirmContract.View) : RxPresenter<ConfirmContract.View>(v),
    ConfirmContract.Presenter {
    override fun getInfo() {
        // Requests the price info with the fixed argument 5. The fragment uses only its validity
        // year.
        request(getApi().getPartnerPriceInfo(5)
            , object : SuccessCallback2<PartnerSubmitResp> {
                override fun onSuccess(d: PartnerSubmitResp?) {
                    // A null response is dropped, so the view keeps its previous text.
                    if (d != null) {
                        view.setInfo(d)
                    }
                }
            }, true)
    }

    override fun confirm(ids: String) {
        request(getApi().submitPartnerApply(ids)
            , object : SuccessCallback2<BuyOrderParamsBean?> {
                override fun onSuccess(d: BuyOrderParamsBean?) {
                    // Null is passed on unchanged, so the view shows its own failure message.
                    view.confirmSuccess(d)
                }
            }, true)
    }
}
