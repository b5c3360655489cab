package com.zalletia.hobay.function.application.salaryoffset.company

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.GradeInfoResp

/**
 * Paying staff wages in barter credit: the company's wallet and the rates of its member grade.
 */
interface ISalaryOffsetCost {
    interface View : IBaseView {
        fun showUserWallet(wallet: RspWalletInfo.UserwalletBean)

        fun showGradeInfo(info: GradeInfoResp)
    }

    interface Presenter {
        fun getWallet()

        fun queryPayGradeInfo()
    }
}
