/*
 * Fetches the user's wallet and pay grade info through the shared request helper and hands each
 * result to the view. The wallet call also caches cbpAvailable, and the grade call keeps its
 * response in gradeInfo. Grade errors go to IgnoreErrorCallback, so on failure the view gets
 * nothing.
 */
package com.zalletia.hobay.function.application.salaryoffset.company

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.GradeInfoResp

class SalaryOffsetCompanyPresenter : RxPresenter<ISalaryOffsetCost.View>(), ISalaryOffsetCost.Presenter {


    /**
     * Stays null until a getWallet response arrives and sets it.
     */
    var cbpAvailable: Double? = null
    private var gradeInfo: GradeInfoResp? = null

    override fun getWallet() {
        request(apiService.wallet, object : SuccessCallback2<RspWalletInfo> {
            override fun onSuccess(any: RspWalletInfo?) {
                val data = any as RspWalletInfo
                view.showUserWallet(data.userwallet)
                cbpAvailable = data.userwallet.cbpAvailable
            }
        }, true)
    }

    override fun queryPayGradeInfo() {
        request(apiService.payGradeInfo, object : SuccessCallback2<GradeInfoResp> {
            override fun onSuccess(any: GradeInfoResp?) {
                gradeInfo = any as GradeInfoResp
                view.showGradeInfo(gradeInfo!!)
            }
        }, IgnoreErrorCallback, false, false, "")
    }

    /**
     * Shared stateless callback that drops the error message.
     */
    private object IgnoreErrorCallback : ErrorCallback {
        override fun onError(msg: String) {
            // ignore
        }
    }

}
