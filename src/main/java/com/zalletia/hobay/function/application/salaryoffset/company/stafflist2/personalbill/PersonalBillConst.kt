/*
 * Declares the contract between the personal bill screen and its presenter, which loads a staff
 * member's info for a date and pages of bills and reports the results to the view.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffBill
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import java.util.Date

interface PersonalBillConst {
    interface View : IBaseView {
        fun queryEmployeeInfoSuccess(data: RspStaffInfoBean)

        /**
         * isMore tells the view whether this result belongs to a page after the first.
         */
        fun queryEmployeeBillSuccess(data: RspSearchInfo<RspStaffBill>?, isMore: Boolean)

        fun queryEmployeeBillError(isMore: Boolean)
    }

    interface Presenter {
        fun queryEmployeeInfo(data: Date)

        fun queryEmployeeBill(currentPage: Int, time: Long? = null, isDialog: Boolean = true)
    }
}
