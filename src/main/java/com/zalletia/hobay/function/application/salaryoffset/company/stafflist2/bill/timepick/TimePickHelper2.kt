package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill.timepick

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.handelsdelegation.publish.TimePickerHelper

/**
 * The time picker (TimePickerHelper) that tells a TimePickerView2.OnTimeSelectListener.
 */
class TimePickHelper2(activity: BaseActivity, listener: TimePickerView2.OnTimeSelectListener) :
        TimePickerHelper(activity, OnTimeSelectListener { date, v -> listener.onTimeSelect(date, v) })
