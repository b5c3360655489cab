/*
 * Shows a bottom dialog with two five-wheel pickers for an auction's start and end time, both
 * limited to the range held in startCalendar and endCalendar. setTime sets that range and should
 * be called before the dialog is first shown, because onCreate passes the calendars to the wheels
 * at that point. On confirm, the picked times are checked against the current time, the range and
 * a five-minute minimum length. A failing check shows a toast and keeps the dialog open, and a
 * passing one goes to the callback.
 */
package com.zalletia.hobay.function.application.auction.manage.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.ToastUtils
import java.util.Calendar

class SelectAuctionTimeDialog(context: Context) : Dialog(context, R.style.SelectPhoneStyle), View.OnClickListener {
    private var callback: ((startTime: Long, endTime: Long) -> Unit)? = null

    private lateinit var wheels: WheelTimeContract
    private lateinit var wheels2: WheelTimeContract
    //开始时间
    private val startCalendar: Calendar = Calendar.getInstance()
    //结束时间
    private val endCalendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val window = super.getWindow()
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            attributes = params
        }
        super.setContentView(R.layout.dialog_select_auction_time)
        findViewById<Button>(R.id.btn_complete_address).setOnClickListener(this)
        findViewById<Button>(R.id.btn_cancel_address).setOnClickListener(this)
        super.setCancelable(true)

        //开始时间 结束时间
        wheels = WheelTimeContract(findViewById(R.id.start_year), findViewById(R.id.start_month), findViewById(R.id.start_day), findViewById(R.id.start_hour), findViewById(R.id.start_min))
        wheels2 = WheelTimeContract(findViewById(R.id.end_year), findViewById(R.id.end_month), findViewById(R.id.end_day), findViewById(R.id.end_hour), findViewById(R.id.end_min))
        // Both wheels get the same bounds, so start and end are each picked within the expected
        // window.
        wheels.setRange(startCalendar, endCalendar)
        wheels2.setRange(startCalendar, endCalendar)
    }

    /**
     * If this is not called, both calendars hold the moment the dialog was constructed.
     */
    fun setTime(startTime: Long, endTime: Long): SelectAuctionTimeDialog {
        startCalendar.timeInMillis = startTime
        endCalendar.timeInMillis = endTime
        return this
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.btn_complete_address)) {
            val st = wheels.getSelectedTime()
            val et = wheels2.getSelectedTime()
            if (st < System.currentTimeMillis()) {
                ToastUtils.show("开拍时间不能小于当前时间")
                return
            } else if (startCalendar.timeInMillis > st) {
                ToastUtils.show("开拍时间不能小于预期开始时间")
                return
            } else if (et > endCalendar.timeInMillis) {
                ToastUtils.show("结束时间不能小于预期结束时间")
                return
            } else if (et - st < 5 * 60 * 1000) {
                ToastUtils.show("结束时间不能晚于开始时间5分钟")
                return
            }
            callback?.invoke(st, et)
        }
        // Reached by cancel and by a confirm that passed every check; a failed check has already
        // returned above.
        super.dismiss()
    }

    fun setCallback(callback: ((startTime: Long, endTime: Long) -> Unit)?): SelectAuctionTimeDialog {
        this.callback = callback
        return this
    }

}
