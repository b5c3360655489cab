/*
 * A form for entering invoice details. save checks the fields, fills a ReqInvoiceInfo and hands it
 * to a callback. show fills the fields from an existing record. The radio group picks personal or
 * company, which decides whether the tax-code field is shown and checked. Validation stops at the
 * first failing field, shows a toast and returns false.
 */
package com.zalletia.hobay.function.me.accountsetting.invoice.info

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalletia.hobay.R
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.utils.FormValidator
import com.zalletia.hobay.utils.InputException
import com.zalletia.hobay.utils.ToastUtils

import kotlinx.android.synthetic.main.layout_invoice_info.*
import kotlinx.android.synthetic.main.layout_invoice_info.view.*

class InvoiceInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    private val mContext: Context = context

    init {
        View.inflate(context, R.layout.layout_invoice_info, this)

        // Switches the name hint and tax-code field between personal and company invoices
        rg1.setOnCheckedChangeListener { group, i ->
            when (i) {
                cn.tanpinhui.R.id.rb_company -> {
                    et_name.hint = "请填写单位名称"
                    et_code.visibility = View.VISIBLE

                }
                cn.tanpinhui.R.id.rb_person -> {
                    et_name.hint = "请填写姓名"
                    et_code.visibility = View.GONE

                }
            }
        }


    }

    // Reuses the passed bean when it is non-null, so fields not set here keep their values; with a
    // null bean a new ReqInvoiceInfo is built. The callback runs only when validation passes.
    fun save(bean: ReqInvoiceInfo?, callback: (ReqInvoiceInfo) -> Unit) {
        if (checkInputFormat()) {
            val req = bean ?: ReqInvoiceInfo()
            req.invoiceName = et_name.text.toString().trim()
            // invoiceRise is 1 for a personal title and 2 otherwise; show reads 1 back as personal
            // and any other value as company.
            req.invoiceRise = if (rb_person.isChecked) {
                1
            } else {
                2
            }
            req.invoiceType = 1
            req.phone = et_phone.text.toString().trim()

            // For a personal title, dutyParagraph keeps whatever value the bean already had.
            if (rb_company.isChecked) {
                req.dutyParagraph = et_code.text.toString().trim()
            }

            req.mailBox = et_email.text.toString().trim()

            callback(req)

        }
    }

    private fun checkInputFormat(): Boolean {
        try {

            if (TextUtils.isEmpty(et_name.text.toString().trim())) {
                et_name.requestFocus()
                if (rb_person.isChecked) {
                    ToastUtils.show("请填写姓名")
                } else {
                    ToastUtils.show("请填写单位名称")
                }
                return false
            } else {
                // Only personal names are limited to 12 characters; company names have no upper
                // limit here.
                if (et_name.length() > 12 && rb_person.isChecked) {
                    ToastUtils.show("姓名不能超过12个字符")

                    return false
                }
            }
            if (rb_company.isChecked) {
                FormValidator.checkNotEmpty(et_code)
                // The tax code must be 10 to 20 characters long: for example, 9 characters fails
                // and 20 passes. Which characters it contains is not checked here.
                if (et_code.length() < 10 || et_code.length() > 20) {
                    ToastUtils.show("纳税人识别号为10-20位数字、英文")
                    return false
                }
            }

            // These FormValidator checks report failure by throwing InputException, and the catch
            // below turns that into a toast of its message.
            FormValidator.checkNotEmpty(et_phone)
            FormValidator.checkPhone(et_phone)
            FormValidator.checkNotEmpty(et_email)
            FormValidator.checkEmail(et_email)
            return true
        } catch (e: InputException) {
            Log.e("InputFormatException", e.toString())
            ToastUtils.show(e.message)
            return false
        }
    }

    fun show(req: ReqInvoiceInfo?) {

        // A null record leaves the form as it is.
        req?.let { info ->
            et_email.setText(info.mailBox)
            et_phone.setText(info.phone)
            et_name.setText(info.invoiceName)
            et_code.setText(info.dutyParagraph)
            if (info.invoiceRise == 1) {
                rb_person.isChecked = true
            } else {
                rb_company.isChecked = true
            }


        }
    }

}
