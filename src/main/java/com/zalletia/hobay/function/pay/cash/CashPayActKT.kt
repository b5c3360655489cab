/*
 * Shows the order name and amount from the PayBean passed as "payArg", and wires three pay buttons
 * that all use that bean's trade number through getPayTag. The static start subscribes a result
 * listener on the calling activity before it opens this screen.
 */
package com.zalletia.hobay.function.pay.cash

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PaySuccessBean
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.utils.PriceUtils
import io.reactivex.functions.Consumer

/**
 * Pays orders priced in cash: from the cash balance (with the pay password), Alipay or WeChat.
 */
class CashPayActKT : BasePayActKT() {

    private var payBean: PayBean? = null

    override fun getLayoutResId(): Int = R.layout.act_cash_pay

    /**
     * Empty until initData has read the bean, or when the extra is missing.
     */
    override fun getPayTag(): String = payBean?.tradeNum ?: ""

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.cash_pay)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_pay_cash).setOnClickListener {
            payMoney(null) { payCash(getPayTag(), it) }
        }
        findViewById<TextView>(R.id.tv_pay_alibaba).setOnClickListener { payWelfare(getPayTag()) }
        findViewById<TextView>(R.id.tv_pay_wechat).setOnClickListener { payWallet(getPayTag()) }
    }

    override fun initData() {
        payBean = intent?.getParcelableExtra("payArg")
        // Without the extra the screen finishes before anything is shown or any button has a trade
        // number.
        val bean = payBean ?: return finish()
        findViewById<TextView>(R.id.tv_order_name).text = bean.orderName
        // A positive price wins over totalAmount. For example, price 0, totalAmount 50 and
        // couponPrice 10 pass 50 and 10 to calcPayMoney.
        PriceUtils.showPrice(PriceUtils.calcPayMoney(if (bean.price > 0) bean.price else bean.totalAmount, bean.couponPrice),
                findViewById<TextView>(R.id.tv_pay_money))
    }

    companion object {
        @JvmStatic
        fun start(context: BaseActivity, payBean: PayBean, successCallBack: (PaySuccessBean) -> Unit) {
            val intent = Intent(context, CashPayActKT::class.java)
            intent.putExtra("payArg", payBean)
            // The listener is added to the caller's disposables before the screen starts. It
            // ignores code-1 events that are not PaySuccessBean or that carry another trade
            // number, so only this order's success reaches successCallBack.
            context.addDisposable(RxBus.newBuilderWithCode(1).subscribe(Consumer<Any> {
                if (it is PaySuccessBean && TextUtils.equals(payBean.tradeNum, it.tradeNum)) {
                    successCallBack.invoke(it)
                }
            }).build())
            context.startActivity(intent)
        }
    }
}
