/*
 * Drives the personal bill screen for one staff member by paging through their bills, optionally
 * filtered by a month picked in a year-month picker. Picking a month restarts paging at page 1,
 * reloads the member's info for that month, and reports through the stored callback whether the
 * info call hit the OR_100408 state.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import com.zalletia.hobay.function.handelsdelegation.publish.TimePickerHelper
import com.zalletia.hobay.utils.ToastUtils
import java.util.Calendar
import java.util.Date

class PersonalBillPresenter(bean: RspStaffInfoBean) : RxPresenter<PersonalBillConst.View>(), OnTimeSelectListener,
        PersonalBillConst.Presenter {
    lateinit var mTimePickHelper: TimePickerHelper
    var selectedDate = Date()

    var bean: RspStaffInfoBean

    init {
        this.bean = bean
    }

    /**
     * Set by selectDatePicker and invoked by queryEmployeeInfo with the queried date and a flag:
     * true after OR_100408, false after a non-null success.
     */
    var callBack: ((Date, Boolean) -> Unit)? = null

    fun selectDatePicker(baseActivity: BaseActivity, view: android.view.View, date: Date?, callBack: (Date, Boolean) -> Unit) {
        this.callBack = callBack
        val calendar = Calendar.getInstance()
        // A null date leaves the picker at the current time.
        if (date != null) {
            calendar.time = date
        }
        // 弹出时间选择器
        val pvTime = TimePickerHelper(baseActivity, this)
        // 只显示年和月
        pvTime.setType(booleanArrayOf(true, true, false, false, false, false))
                .setDate(calendar)
                .show(view)
        // Kept so onTimeSelect can dismiss the picker that reported the selection.
        mTimePickHelper = pvTime
    }

    override fun onTimeSelect(date: Date?, v: android.view.View?) {
        date ?: return
        selectedDate = date
        // Bills restart at page 1, filtered by the picked date's milliseconds.
        queryEmployeeBill(1, date.time)
        queryEmployeeInfo(date)
        mTimePickHelper.dismiss()
    }

    override fun queryEmployeeBill(currentPage: Int, time: Long?, isDialog: Boolean) {
        // A null time requests unfiltered bills; pages hold 10 records, and any page above 1 is
        // reported as loading more.
        if (time == null) {
            execute(api().queryEmployeeBill(currentPage, 10, bean.userId), {
                view.queryEmployeeBillSuccess(it, currentPage > 1)
            }, {
                view.queryEmployeeBillError(currentPage > 1)
            }, isDialog)
        } else {
            execute(api().queryEmployeeBillByTime(currentPage, 10, bean.userId, time), {
                view.queryEmployeeBillSuccess(it, currentPage > 1)
            }, {
                view.queryEmployeeBillError(currentPage > 1)
            }, isDialog)
        }
    }

    override fun queryEmployeeInfo(data: Date) {
        val request = ApiRequest<RspStaffInfoBean>()
        with(request) {
            showLoading = false
            showErrorToast = true
            // Only OR_100408 is handled: its message is shown and the callback still fires with
            // true.
            stateCallback = RxPresenter.OnOtherStateListener { s, msg ->
                when (s) {
                    "OR_100408" -> {
                        ToastUtils.show(msg)
                        callBack?.invoke(data, true)
                    }
                }
            }
            successCallback = RxPresenter.OnSuccessListener<RspStaffInfoBean> {
                // A null body shows a toast and skips both the view update and the callback.
                if (it == null) {
                    ToastUtils.show("获取状态出错")
                } else {
                    view.queryEmployeeInfoSuccess(it)
                    callBack?.invoke(data, false)
                }
            }
        }
        execute(api().queryEmployeeInfoByTime(bean.userId, data.time), request)
    }
}
