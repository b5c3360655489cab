/*
 * Shows a full-width dialog that asks for a money amount. On confirm, the amount is checked
 * against the balance set through setWallet. A valid amount goes to the result callback, and the
 * dialog then closes. A text watcher switches the input between a small normal font when empty and
 * a large bold font when it has text.
 */
package com.zalletia.hobay.function.supermarket.member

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
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils

class MarketTransferDialog(context: Context, val result: (money:Double) -> Unit) :
    Dialog(context, R.style.SelectStyle) {

    /**
     * confirm() checks input against this balance. It stays 0.0 until setWallet is called, so
     * before then every amount of 0.01 or more is refused as larger than the balance.
     */
    private var wallet = 0.0
    /**
     * Records whether the field was empty at the last change. The font is then restyled only when
     * the field goes from empty to filled or back, not on every keystroke.
     */
    private var empty = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Removes the decor padding and stretches the dialog to full width. Its height wraps the
        // content and it is centred.
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0);
            val lp = window.attributes;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.attributes = lp;
        }

        setContentView(R.layout.dialog_market_tranfer)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.btn_left).setOnClickListener {
            cancel()
        }
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            confirm()
        }
        setPrice()
        PriceUtils.setPriceFilter(findViewById<EditText>(R.id.et_money))
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // For example, typing "5" into an empty field makes it 40sp bold once. A second
                // digit changes nothing, and clearing the field brings back 18sp normal.
                if (TextUtils.isEmpty(sequence)) {
                     if (!empty) {
                        empty = true
                        findViewById<EditText>(R.id.et_money).textSize = 18f
                        findViewById<EditText>(R.id.et_money).typeface =
                            Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                } else {
                    if (empty) {
                        empty = false
                        findViewById<EditText>(R.id.et_money).textSize = 40f
                        findViewById<EditText>(R.id.et_money).typeface =
                            Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
            }
        })
    }

    /**
     * Checks run in this order: empty text, unparsable number, below 0.01, above wallet. With
     * wallet 5.0, "5" passes and "5.01" is refused.
     */
    private fun confirm() {
        val money = findViewById<EditText>(R.id.et_money).text.toString()
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show("请输入金额")
        } else {
            try {
             val m =  money.toDouble()
                if (m < 0.01) {
                    ToastUtils.show("输入的金额不能小于0.01")
                } else {
                    if (m > wallet) {
                        ToastUtils.show("输入的金额不能大于余额")
                    } else {
                        //回调
                        result.invoke(m)
                        //关闭对话框
                        dismiss()
                    }
                }
             } catch (e: Exception) {
                 ToastUtils.show("请输入正确的金额")
            }
        }
    }

    /**
     * Can be called after the dialog is shown. It updates the balance used by confirm() and
     * refreshes the balance label.
     */
    fun setWallet(money: Double) {
        this.wallet = money
        setPrice()
    }

    private fun setPrice() {
        findViewById<TextView>(R.id.tv_wallet)?.text = "我的余额：${PriceUtils.formatPrice(wallet, true)}"
    }

}
