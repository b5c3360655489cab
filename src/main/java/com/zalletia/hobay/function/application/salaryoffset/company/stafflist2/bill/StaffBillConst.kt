/*
 * Contract between the mortgage bill screen and its presenter. The presenter loads paged bills and
 * a total, optionally for one time, and reports back through View. isMore marks whether a result
 * or failure belongs to a page after the first.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMortgageBill
import com.zalletia.hobay.data.response.staff.RspMortgageBillTotal

/**
 * 质押账单
 */
interface StaffBillConst {

    interface View : IBaseView {

        fun queryMortgageBillSuccess(data: RspSearchInfo<RspMortgageBill>, isMore: Boolean)

        fun getMortgageBillTotalSuccess(data: RspMortgageBillTotal)

        fun queryMortgageBillError(isMore: Boolean)
    }

    interface Presenter {

        /**
         * A null time means the request carries no time filter.
         */
        fun queryMortgageBill(currentPage: Int, time: Long? = null, isDialog: Boolean = true)

        fun getMortgageBillTotal(time: Long? = null, isDialog: Boolean = false)

    }

}
