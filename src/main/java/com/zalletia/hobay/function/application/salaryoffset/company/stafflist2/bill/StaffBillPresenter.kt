/*
 * Loads mortgage bills page by page, plus the matching total, either unfiltered or for a date
 * picked in a picker. selectDatePicker opens TimePickHelper2 with this presenter as its listener.
 * onTimeSelect stores the picked date, reloads page 1 and the total for that time, then closes the
 * picker. Each query picks one of two endpoints depending on whether time is null.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill

import android.view.View
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMortgageBill
import com.zalletia.hobay.data.response.staff.RspMortgageBillTotal
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill.timepick.TimePickHelper2
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill.timepick.TimePickerView2
import java.util.Calendar
import java.util.Date

/**
 * 质押账单
 */
class StaffBillPresenter : RxPresenter<StaffBillConst.View>(), TimePickerView2.OnTimeSelectListener,
        StaffBillConst.Presenter {

    /**
     * Set only in selectDatePicker, but onTimeSelect dismisses it, so using it before a picker was
     * shown throws UninitializedPropertyAccessException.
     */
    lateinit var mTimePickHelper: TimePickHelper2

    /**
     * Last picked date; starts as the current time and changes only in onTimeSelect.
     */
    var date: Date = Date()

    fun selectDatePicker(baseActivity: BaseActivity, view: View, date: Date?) {
        val calendar = Calendar.getInstance()
        // A null date leaves the calendar at the current time, so the picker opens on now.
        date?.let {
            calendar.time = date
        }
        // Each call builds a new helper and replaces the previous reference.
        mTimePickHelper = TimePickHelper2(baseActivity, this).apply {
            this.setType(booleanArrayOf(true, true, false, false, false, false))
                    .setDate(calendar)
                    .show(view)
        }
    }

    override fun onTimeSelect(date: Date?, v: View?) {
        // A null selection is ignored: no state change, no reload, and the picker stays open.
        date ?: return
        this.date = date
        // Restarts at page 1, so the view treats the result as a fresh list with isMore false.
        queryMortgageBill(1, date.time)
        getMortgageBillTotal(date.time, false)
        mTimePickHelper.dismiss()
    }

    /**
     * Pages hold a fixed 10 items. For example, currentPage 3 asks for the third page and reports
     * isMore true, while currentPage 1 reports false on both success and failure.
     */
    override fun queryMortgageBill(currentPage: Int, time: Long?, isDialog: Boolean) {
        if (time == null) {
            request(apiService.queryMortgageBillPage(currentPage, 10), object : SuccessCallback2<RspSearchInfo<RspMortgageBill>> {
                override fun onSuccess(any: RspSearchInfo<RspMortgageBill>?) {
                    val result = any as RspSearchInfo<RspMortgageBill>
                    view.queryMortgageBillSuccess(result, currentPage > 1)
                }
            }, object : ErrorCallback {
                override fun onError(msg: String) {
                    view.queryMortgageBillError(currentPage > 1)
                }
            }, isDialog)
        } else {
            request(apiService.queryMortgageBill(currentPage, 10, time), object : SuccessCallback2<RspSearchInfo<RspMortgageBill>> {
                override fun onSuccess(any: RspSearchInfo<RspMortgageBill>?) {
                    val result = any as RspSearchInfo<RspMortgageBill>
                    view.queryMortgageBillSuccess(result, currentPage > 1)
                }
            }, object : ErrorCallback {
                override fun onError(msg: String) {
                    view.queryMortgageBillError(currentPage > 1)
                }
            }, isDialog)
        }
    }

    /**
     * Unlike queryMortgageBill, no error callback is passed, so this presenter sends the view no
     * error notice when the total fails to load.
     */
    override fun getMortgageBillTotal(time: Long?, isDialog: Boolean) {
        if (time == null) {
            request(apiService.mortgageBillTotal, object : SuccessCallback2<RspMortgageBillTotal> {
                override fun onSuccess(any: RspMortgageBillTotal?) {
                    val result = any as RspMortgageBillTotal
                    view.getMortgageBillTotalSuccess(result)
                }
            }, isDialog)
        } else {
            request(apiService.getMortgageBillTotalByTime(time), object : SuccessCallback2<RspMortgageBillTotal> {
                override fun onSuccess(any: RspMortgageBillTotal?) {
                    val result = any as RspMortgageBillTotal
                    view.getMortgageBillTotalSuccess(result)

                }
            }, isDialog)
        }
    }


}
