/*
 * Loads one employee's details by id, keeps them in bean, and lets the screen change that
 * employee's shared wallet limit or ratio behind a pay-password prompt. queryEmployeeInfo must
 * succeed first, because getShareUserList and confirm do nothing with the employee while bean is
 * null. confirm builds a request from bean's walletId and the new values, inputPayWord collects
 * and encrypts the password, and shareQuote sends the update. On success shareQuote copies the
 * changed field into bean and then notifies the view. The type argument, StaffInfoAct.TYPE_QUOTE
 * or TYPE_RATIO, picks which field is changed.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import com.zalletia.hobay.data.response.staff.RspStaffListInfo
import com.zalletia.hobay.utils.LoginUtils
import com.zalletia.hobay.utils.SecuritySP
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.view.PayPasswordEditText

class StaffInfoPresenter(val employeeId: Long) : RxPresenter<IStaffInfoCost.View>(),
        IStaffInfoCost.Presenter {

    /**
     * Last loaded employee; null until queryEmployeeInfo succeeds, then updated in place by
     * shareQuote.
     */
    var bean: RspStaffInfoBean? = null

    override fun queryEmployeeInfo() {
        request(api().queryEmployeeInfoById(employeeId),
                object : SuccessCallback2<RspStaffInfoBean> {
                    override fun onSuccess(data: RspStaffInfoBean) {
                        bean = data
                        view.queryEmployeeInfoSuccess(data)
                    }
                }, false)

    }

    /**
     * Wraps the loaded employee as a single StaffWageInfo in a Parcelable list; returns an empty
     * list if bean is not loaded yet.
     */
    fun getShareUserList(): ArrayList<out Parcelable> {
        val parcelableList = ArrayList<Parcelable>()
        bean?.apply {
            val staffInfo = RspStaffListInfo.StaffWageInfo()
            staffInfo.userId = userId
            staffInfo.nickname = nickname
            staffInfo.shareLimit = shareLimit
            staffInfo.headPortrait = headPortrait
            staffInfo.ratio = ratio
            parcelableList.add(staffInfo)
        }
        return parcelableList
    }

    /**
     * Only a non-null quote or ratio is copied into the request. A logged-out user is sent to
     * login instead, and nothing happens while bean is null.
     */
    fun confirm(quote: Double? = null, ratio: Double? = null, baseActivity: BaseActivity, type: Int) {
        UserInfoUtils.getInstance().apply {
            if (isLogin()) {
                bean?.apply {
                    val info = ReqFamilyBuyInfo()
                    info.id = walletId
                    quote?.apply {
                        info.shareLimit = quote
                    }
                    ratio?.apply {
                        info.ratio = ratio
                    }
                    inputPayWord(info, baseActivity, type)
                }
            } else {
                LoginUtils.toLogin(baseActivity)
            }
        }
    }

    private fun inputPayWord(info: ReqFamilyBuyInfo, activity: BaseActivity, type: Int) {
        val builder = AlertDialog.Builder(activity)
        val contentView = View.inflate(activity, R.layout.dialog_pas, null)
        val dialog = builder.setView(contentView).show()
        val password = contentView.findViewById<PayPasswordEditText>(R.id.et_password)
        // Runs once the password is fully entered: the dialog closes first, then only the
        // encrypted password is passed to shareQuote.
        password.setInputEndListener {
            dialog.dismiss()
            val pw = SecuritySP.encryptionPossword(it)
            shareQuote(info, pw, type)
        }
        // Hides the keyboard whichever way the dialog is closed.
        dialog.setOnDismissListener { activity.hideSoftInputFromWindow(password) }
        password.requestFocus()
        // Posted so the keyboard request runs after the password field is attached and focused.
        password.post {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(password, 0)
        }
    }

    override fun shareQuote(info: ReqFamilyBuyInfo, payPassword: String, type: Int) {
        request(api().updateShareWalletLimit(info, payPassword), object : SuccessCallback {
            override fun onSuccess() {
                // For example, TYPE_QUOTE updates only bean.shareLimit; any other type leaves bean
                // unchanged but still reaches the view callback.
                if (type == StaffInfoAct.TYPE_QUOTE) {
                    bean?.apply {
                        bean?.shareLimit = info.shareLimit
                    }
                } else if (type == StaffInfoAct.TYPE_RATIO) {
                    bean?.apply {
                        bean?.ratio = info.ratio
                    }
                }
                view.shareQuoteSuccess(info, type)
            }
        }, true)
    }

}
