/*
 * Each presenter is built for one employee and one record type. The fragment checks canLoadWelfare
 * or canLoadSalary before calling loadWelfare or loadSalary. Both load functions go through load,
 * which holds a busy flag from the start of a request until it succeeds or fails.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salary

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import io.reactivex.Flowable

/**
 * Pages of one employee's welfare (type 0) or salary (type 1) records; one request at a time.
 */
class StaffSalaryPresenter(val employeeId: Long, val type: Int) : BasePresenter<StaffSalaryContract.View2>() {
    /**
     * load raises this flag and both callbacks clear it. Only the can-load checks read it, so
     * loadWelfare and loadSalary do not refuse a call on their own.
     */
    private var loading = false

    fun canLoadWelfare() = !loading && type == StaffSalaryFragment.typeWelfare

    fun canLoadSalary() = !loading && type == StaffSalaryFragment.typeSalary

    @JvmOverloads
    fun loadWelfare(page: Int, showLoading: Boolean = true) =
        load(api.queryMyWealByEmployeeId(page, BaseLazyFragment.PAGE_SIZE, employeeId), page, showLoading) { info, more ->
            mView?.queryMyWealByEmployeeIdSuccess(info, more)
        }

    @JvmOverloads
    fun loadSalary(page: Int, showLoading: Boolean = true) =
        load(api.queryPageShareWalletDetail(page, BaseLazyFragment.PAGE_SIZE, employeeId), page, showLoading) { info, more ->
            mView?.queryPageShareWalletDetailSuccess(info, more)
        }

    /**
     * isMore is page > 1: page 1 reports false so the view replaces its rows, and page 2 reports
     * true so it appends.
     */
    private fun <D> load(call: Flowable<BaseBean<D>>, page: Int, showLoading: Boolean, shown: (D?, Boolean) -> Unit) {
        loading = true
        request(call, {
            loading = false
            shown(it, page > 1)
        }, {
            loading = false
            mView?.queryError(page > 1)
        }, showLoading)
    }
}
