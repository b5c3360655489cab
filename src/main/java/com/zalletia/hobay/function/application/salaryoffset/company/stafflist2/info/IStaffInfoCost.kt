/*
 * Contract for the employee detail screen: the presenter loads one employee and submits a changed
 * share limit or ratio with a pay password, and the view gets each success back.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean

interface IStaffInfoCost {

    interface View : IBaseView {
        fun queryEmployeeInfoSuccess(data: RspStaffInfoBean)

        fun shareQuoteSuccess(info: ReqFamilyBuyInfo, type: Int)
    }

    interface Presenter {
        fun queryEmployeeInfo()

        fun shareQuote(info: ReqFamilyBuyInfo, payPassword: String, type: Int)
    }

}
