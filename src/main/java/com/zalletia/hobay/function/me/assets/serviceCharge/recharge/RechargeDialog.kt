/*
 * Shows a full-width, centred amount-entry dialog. Confirming parses the typed text as a Double
 * and, when it is at least 1, passes it to the result callback and closes. Empty, unparseable or
 * smaller amounts only show a toast and leave the dialog open. The cancel button and a touch
 * outside both dismiss without calling the callback. A text watcher keeps the empty flag in step
 * with the field, so the typeface changes only when the field crosses between empty and non-empty.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.function.me.specialsell.SimpleTextWatcher
import com.zalletia.hobay.utils.ToastUtils

class RechargeDialog(context: Context, val result: (Double) -> Unit) :
    Dialog(context, R.style.SelectStyle) {
    private var wallet = 0.00// 金额

    /**
     * Starts true so the first typed character switches the field to bold; checking it first
     * avoids resetting the typeface on every keystroke.
     */
    private var empty = true//是否是空
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zeroing the decor padding lets the MATCH_PARENT width reach the window edges; the
        // attributes are reassigned so the changes take effect.
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
        setContentView(R.layout.dialog_recharge)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.btn_left).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btn_right).setOnClickListener { confirm() }
        // Amount text is bold while something is entered, normal when empty
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    if (!empty) {
                        findViewById<EditText>(R.id.et_money).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        empty = true
                    }
                } else {
                    if (empty) {
                        findViewById<EditText>(R.id.et_money).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        empty = false
                    }
                }
            }
        })

    }

    private fun confirm() {
        val v = findViewById<EditText>(R.id.et_money).text.toString()
        if (TextUtils.isEmpty(v)) {
            ToastUtils.show("请输入金额")
            return
        }
        try {
            val money = v.toDouble()
            if (money < 1) {
                ToastUtils.show("输入的金额不能小于1")
                return
            }
            result.invoke(money)
            dismiss()
        } catch (e: Exception) {
            ToastUtils.show("请输入正确的金额")
            return
        }
    }

    fun setWallet(money: Double) {
        wallet = money
    }
}
