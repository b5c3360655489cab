/*
 * Validates the voucher time choices and saves a voucher. selectDatePicker stores a callback and
 * opens a picker that reports back to onTimeSelect. onTimeSelect checks the chosen date against
 * the field it belongs to and the times already accepted. It stores startTime, overTime or
 * endTime, then passes the date to the callback. The start time must be picked before the end time
 * is checked, and the end time before the expiry date.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import cn.tanpinhui.R
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zalletia.hobay.base.presenter.BasePresenter.SuccessCallback2
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods
import com.zalletia.hobay.function.handelsdelegation.publish.TimePickerHelper
import com.zalletia.hobay.function.home.vouchercenter.judge.JudgementPresenter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import java.util.Calendar
import java.util.Date

class VoucherCenterPublishPresenter : JudgementPresenter<PublishContract.View2>(),
    OnTimeSelectListener, PublishContract.Presenter {

    var mParcelableArrayExtra: ArrayList<RspBarterSelectGoods>? = null

    /**
     * Sends the request through saveCoupon with the dialog flag passed along; on success the
     * view's save() finishes the screen.
     */
    override fun save(req: VoucherCenterPublishReq, isDialog: Boolean) {
        subscribe(hobayApi.saveCoupon(req), object : SuccessCallback2<Any?> {
            override fun onSuccess(result: Any?) {
                mView.save()
            }
        }, isDialog)
    }

    var startTime: Date? = null
    var overTime: Date? = null
    var endTime: Date? = null
    var mTimePickHelper: TimePickerHelper? = null
    var callBack: ((Date) -> Unit)? = null
    /**
     * The picker opens at the given date, or at the current time when the date is null. Year
     * through minute can be chosen and seconds are hidden.
     */
    fun selectDatePicker(baseActivity: BaseActivity, view: View, date: Date?, callBack: (Date) -> Unit) {
        this.callBack = callBack
        val selectDate = Calendar.getInstance()
        date?.let {
            selectDate.time = date
        }
        mTimePickHelper = TimePickerHelper(baseActivity, this).apply {
            setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(selectDate).show(view)
        }
    }


    override fun onTimeSelect(date: Date?, v: View?) {
        val currentTime = System.currentTimeMillis()

        val differentTime = date!!.time - currentTime
        val id = v?.id
        if (id != null && id == R.id.tvBeginTime) {

            // The threshold is -59000 ms, so a time up to 59 seconds in the past is allowed. For
            // example, a date 30 s ago gives -30000 and passes.
            if (differentTime < 60 * -1000 + 1000) {
                ToastUtils.show("领取时间不能小于当前时间")
                return
            }
            if (DateUtils.getTimeSpan(differentTime)[0] >= 7) {
                ToastUtils.show("领取开始时间必须在当前时间的7天以内")
                return
            }
            startTime = date
        } else if (id != null && id == R.id.tvEndTime) {
            // If no start time has been accepted, no check runs and overTime is left unchanged.
            // The callback still receives the date and the picker closes.
            if (startTime != null) {
                val diffTime = date.time - startTime!!.time
                if (diffTime < 60 * 1000) {
                    ToastUtils.show("结束时间必须大于开始时间1分钟")
                    return
                }

                // 86400*1000*15 is 1,296,000,000, which fits in an Int.
                if (diffTime > 86400 * 1000 * 15) {
                    ToastUtils.show("领取截止时间最长为15天")
                    return
                }


                overTime = date
            }
        } else if (id != null && id == R.id.tvOutdate && overTime != null) {
            val outDate = date.time - overTime!!.time

            if (outDate < 86400 * 1000) {
                ToastUtils.show("到期时间必须大于领券时间24小时")
                return
            }

            // The 30L makes this a Long. 2,592,000,000 would overflow an Int and turn the limit
            // negative.
            if (outDate > 86400 * 1000 * 30L) {
                ToastUtils.show("到期时间最长为30天")
                return
            }
            endTime = date

        }

        // Reached only when no check rejected the date. Rejected choices return early, so the
        // picker stays open for another try.
        callBack?.invoke(date)
        mTimePickHelper?.dismiss()
    }


    /**
     * An empty field is reported by a toast and given focus, then an Exception is thrown to stop
     * the caller, which must catch it.
     */
    fun showTip(et: EditText, tip: String) {
        if (TextUtils.isEmpty(et.text.toString())) {
            ToastUtils.show("${tip}不能为空")
            et.requestFocus()
            throw  Exception("null")
        }
    }
}
