/*
 * Shows the result of a cash recharge. It reads the paid amount and the pay method from fragment
 * arguments stored under the companion keys, and closes the page when finish is tapped.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.utils.PriceUtils
import kotlinx.android.synthetic.main.frag_recharge_cash_success.*

class RechargeCashSuccessFragment : BaseFragment() {

    override fun configViews() {

        btn_finish.setOnClickListener {

            finishPage()
        }

        // If the fragment has no arguments, a null amount is passed on to PriceUtils.
        PriceUtils.setPrice(arguments?.getDouble(PAY_MONEY), tv_pay_money)

        tv_pay_method.text = run {

            val payMethod = arguments?.getString(PAY_METHOD)

            // Matches against enum names, so callers must store PayMethod.name. A missing or
            // unmatched value falls back to the WeChat label, the same as an explicit WEI_CHAT.
            when (payMethod) {
                PayMethod.WEI_CHAT.name -> "微信支付"
                PayMethod.ALIBABA.name -> "支付宝支付"
                else -> "微信支付"
            }


        }

    }

    override fun initData() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_recharge_cash_success
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{

        @JvmStatic
        val PAY_MONEY = "payMoney"

        @JvmStatic
        val PAY_METHOD = "payMethod"
    }
}
