/*
 * Declares the presenter and view pair for publishing a task and paying for it with cash or CBP.
 * Every View callback has an empty default body, so an implementer overrides only the results it
 * cares about. The wallet list and selected position appear on both sides, so the caller's state
 * can come back unchanged with the matching result.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.data.response.wallet.MyWallet

interface TaskCenterPublishContract {

    interface Presenter {

        fun payCash(  tradeNum: String,  payPassword: String)

        fun myPayWay()

        fun payAllCBP(
            password: String,
            req: PayCBPReq,
            payMethod: PayMethod
        )

        /**
         * Asks for the commission on an amount, and payCbpCommissionSuccess gets back the same
         * amount, response, wallet list and position.
         */
        fun payCbpCommission(
            paymentAmount: Double,
            data: PublishTaskResp,
            mWalletData: ArrayList<MyWallet.MyKinshipBean>,
            mLastSelectedPos: Int
        )

        fun sendTask(
            req: PublishTaskReq,
            mWalletData: ArrayList<MyWallet.MyKinshipBean>,
            mLastSelectedPos: Int,
            isDialog: Boolean = true
        )

    }

    interface View : IBaseView {

        fun paySuccess( payMethod: PayMethod) {}

        /**
         * The wallet is nullable, so implementers must handle a missing result.
         */
        fun myPayWaySuccess( wallet: MyWallet?) {}

        fun payCbpCommissionSuccess(
            chargePay: ChargePay,
            paymentAmount: Double,
            data: PublishTaskResp,
            mWalletData: ArrayList<MyWallet.MyKinshipBean>,
            mLastSelectedPos: Int
        ) {}

        fun sendTask(
            data: PublishTaskResp,
            mWalletData: ArrayList<MyWallet.MyKinshipBean>,
            mLastSelectedPos: Int
        ) {}
    }
}
