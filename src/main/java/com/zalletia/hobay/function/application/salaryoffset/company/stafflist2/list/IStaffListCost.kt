/*
 * Contract between the paged employee list screen and its presenter: the presenter fetches a page
 * by number, and the view receives the result or error together with whether it was a follow-on
 * page.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.list

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffList

interface IStaffListCost {

    interface View : IBaseView {
        fun queryPageEmployeeSuccess(data: RspSearchInfo<RspStaffList>?, isMore: Boolean)
        fun queryPageEmployeeError(isMore: Boolean)
    }

    interface Presenter {
        /**
         * isDialog defaults to true when callers leave it out.
         */
        fun queryPageEmployee(currentPage: Int, isDialog: Boolean = true)
    }
}
