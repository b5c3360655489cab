package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salary

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.function.me.order2.BaseLazyFragment

/**
 * Pages of one employee's welfare (type 0) or salary (type 1) records; one request at a time.
 */
class StaffSalaryPresenter(val employeeId: Long, val type: Int) : BasePresenter<StaffSalaryContract.View2>() {
    private var loading = false

    fun canLoadWelfare() = !loading && type == StaffSalaryFragment.typeWelfare

    fun canLoadSalary() = !loading && type == StaffSalaryFragment.typeSalary

    @JvmOverloads
    fun loadWelfare(page: Int, showLoading: Boolean = true) {
        loading = true
        request(api.queryMyWealByEmployeeId(page, BaseLazyFragment.PAGE_SIZE, employeeId), {
            loading = false
            mView?.queryMyWealByEmployeeIdSuccess(it, page > 1)
        }, {
            loading = false
            mView?.queryError(page > 1)
        }, showLoading)
    }

    @JvmOverloads
    fun loadSalary(page: Int, showLoading: Boolean = true) {
        loading = true
        request(api.queryPageShareWalletDetail(page, BaseLazyFragment.PAGE_SIZE, employeeId), {
            loading = false
            mView?.queryPageShareWalletDetailSuccess(it, page > 1)
        }, {
            loading = false
            mView?.queryError(page > 1)
        }, showLoading)
    }
}
