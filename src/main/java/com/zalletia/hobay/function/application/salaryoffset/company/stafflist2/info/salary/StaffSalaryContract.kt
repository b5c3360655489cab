/*
 * Callbacks through which the staff records presenter returns welfare or salary pages, each
 * flagged by whether it was a later page, plus one error callback that both kinds share.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salary

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMySalary
import com.zalletia.hobay.data.response.staff.RspMyWeal

interface StaffSalaryContract {
    interface View2 : BaseView {
        fun queryMyWealByEmployeeIdSuccess(info: RspSearchInfo<RspMyWeal>?, isMore: Boolean)

        fun queryPageShareWalletDetailSuccess(info: RspSearchInfo<RspMySalary>?, isMore: Boolean)

        fun queryError(isMore: Boolean)
    }
}
