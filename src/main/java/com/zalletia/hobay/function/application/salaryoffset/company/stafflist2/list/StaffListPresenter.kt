/*
 * Loads the employee list one page of ten at a time and reports each page, or its failure, to the
 * view. isMore is true for every page after the first, so page 1 gives false and page 3 gives
 * true, which lets the view tell a refresh from an append.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.list

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffList

class StaffListPresenter : RxPresenter<IStaffListCost.View>(), IStaffListCost.Presenter {

    override fun queryPageEmployee(currentPage: Int, isDialog: Boolean) {
        // Page size is fixed at 10; isDialog is passed through to request unchanged.
        request(api().queryPageEmployees(currentPage, 10),
                object : SuccessCallback2<RspSearchInfo<RspStaffList>> {
                    override fun onSuccess(data: RspSearchInfo<RspStaffList>?) {
                        view.queryPageEmployeeSuccess(data, currentPage > 1)
                    }
                }, object : ErrorCallback {
            override fun onError(errorMsg: String?) {
                view.queryPageEmployeeError(currentPage > 1)
            }
        }, isDialog)
    }

}
