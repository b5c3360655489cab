/*
 * Reads the amount and asks the presenter to order it; the presenter answers through orderSuccess
 * with a trade number. That number becomes the pay tag and goes to payWelfare for ALIBABA, or to
 * payWallet for any other method. paySuccess then opens the success fragment with the amount and
 * the method name, then hands on to the base class.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.utils.ToastUtils

/**
 * Tops up the cash balance: the amount is ordered, then paid with Alipay or WeChat; success opens
 * the recharge success page.
 */
class RechargeCashActKT : BasePayActKT(), RechargeCashContract.View {

    private val presenter by lazy { RechargeCashPresenter(this) }
    private var tradeNum = ""
    /**
     * Set on each order attempt and read again in paySuccess for the success page.
     */
    private var money = 0.0

    override fun getLayoutResId(): Int = R.layout.act_recharge_cash

    override fun getPayTag(): String = tradeNum

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.recharge_cash)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_pay_alibaba).setOnClickListener { order(PayMethod.ALIBABA) }
        findViewById<TextView>(R.id.tv_pay_wechat).setOnClickListener { order(PayMethod.WEI_CHAT) }
    }

    override fun initData() {
    }

    private fun order(payMethod: PayMethod) {
        // Text that is not a number becomes 0.0. For example, "abc" or an empty field is rejected
        // by the check below, just like 0 or a negative amount.
        money = findViewById<EditText>(R.id.et_money).text.toString().trim().toDoubleOrNull() ?: 0.0
        if (money <= 0) {
            ToastUtils.show("请输入充值金额")
            return
        }
        presenter.order(money, payMethod)
    }

    override fun orderSuccess(tradeNum: String, payMethod: PayMethod) {
        this.tradeNum = tradeNum
        if (payMethod == PayMethod.ALIBABA) payWelfare(tradeNum) else payWallet(tradeNum)
    }

    override fun paySuccess(payMethod: PayMethod) {
        val bundle = Bundle()
        bundle.putDouble(RechargeCashSuccessFragment.PAY_MONEY, money)
        bundle.putString(RechargeCashSuccessFragment.PAY_METHOD, payMethod.name)
        startFragment(getString(R.string.recharge_cash), RechargeCashSuccessFragment::class.java, bundle)
        super.paySuccess(payMethod)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RechargeCashActKT::class.java))
        }
    }
}
