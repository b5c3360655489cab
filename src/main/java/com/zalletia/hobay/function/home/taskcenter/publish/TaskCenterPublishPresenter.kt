/*
 * Implements the publish contract: each method issues one request through RxPresenter.subscribe
 * and forwards its success to the matching view callback. Amounts, responses, the wallet list and
 * the selected position are captured in the callback objects and handed back unchanged, so the
 * view need not store them between request and result. No failure callback is supplied here. The
 * third subscribe argument is true for the payment and commission calls, false for myPayWay and
 * caller-chosen for sendTask.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.RxPresenter.SuccessCallback2
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods
import com.zalletia.hobay.data.response.cash.PayCBPResponse
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp
import com.zalletia.hobay.data.response.wallet.MyWallet

class TaskCenterPublishPresenter : RxPresenter<TaskCenterPublishContract.View>(),
    TaskCenterPublishContract.Presenter {

    var mParcelableArrayExtra: ArrayList<RspBarterSelectGoods>? = null

    override fun payCash(tradeNum: String,  payPassword: String) {
        subscribe(api().payCash(tradeNum, payPassword), object : SuccessCallback2<PayCBPResponse> {
            override fun onSuccess(response: PayCBPResponse) {
                // Always reports CASH, whereas payAllCBP echoes whatever method its caller passed.
                view.paySuccess(PayMethod.CASH)
            }
        }, true)
    }

    override fun payCbpCommission(
        paymentAmount: Double,
        data: PublishTaskResp,
        mWalletData: ArrayList<MyWallet.MyKinshipBean>,
        mLastSelectedPos: Int
    ) {
        subscribe(api().queryCommissionByPayAmount(paymentAmount), object : SuccessCallback2<ResultResponse<*>> {
            override fun onSuccess(response: ResultResponse<*>) {
                // The commission is read from the response's chargeForOrders field and returned
                // together with the amount that was queried.
                val chargePay = response.chargeForOrders
                view.payCbpCommissionSuccess(chargePay, paymentAmount, data, mWalletData, mLastSelectedPos)
            }
        }, true)
    }

    override fun payAllCBP(password: String, req: PayCBPReq, payMethod: PayMethod) {
        subscribe(api().payAllCBP(req, password), object : SuccessCallback2<PayCBPResponse> {
            override fun onSuccess(response: PayCBPResponse) {
                view.paySuccess(payMethod)
            }
        }, true)
    }

    override fun myPayWay() {
        subscribe(api().myPayWay, object : SuccessCallback2<ResultResponse<*>> {
            override fun onSuccess(response: ResultResponse<*>) {
                // Passes the response's myPayWay straight through, which the view accepts as
                // possibly null.
                view.myPayWaySuccess(response.myPayWay)
            }
        }, false)
    }

    override fun sendTask(
        req: PublishTaskReq,
        mWalletData: ArrayList<MyWallet.MyKinshipBean>,
        mLastSelectedPos: Int,
        isDialog: Boolean
    ) {
        // Goes through hobayApi rather than api(), and the wallet state captured here returns with
        // the published task response.
        subscribe(hobayApi.sendTask(req), object : SuccessCallback2<PublishTaskResp> {
            override fun onSuccess(resp: PublishTaskResp) {
                view.sendTask(resp, mWalletData, mLastSelectedPos)
            }
        }, isDialog)
    }
}
