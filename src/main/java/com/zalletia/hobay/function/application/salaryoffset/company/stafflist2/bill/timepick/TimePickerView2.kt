package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill.timepick

import android.view.View
import java.util.Date

/**
 * The month picker of the mortgage bills (TimePickHelper2) and what it tells of the month chosen.
 */
class TimePickerView2 {
    interface OnTimeSelectListener {
        fun onTimeSelect(date: Date?, v: View?)
    }
}
