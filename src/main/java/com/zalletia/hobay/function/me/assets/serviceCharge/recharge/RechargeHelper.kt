package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean
import com.zalletia.hobay.function.pay.PayOrderActivity
import com.zalletia.hobay.function.pay.PayParameterBean
import com.zalletia.hobay.module.api.ApiClient
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Recharging the service charge: asks for the amount, makes the recharge order and opens its
 * payment.
 */
object RechargeHelper {

    @JvmStatic
    fun start(context: Context) {
        RechargeDialog(context) { amount -> createOrder(context, amount) }.show()
    }

    @JvmStatic
    fun startRecharge(context: Context) = start(context)

    @JvmStatic
    fun open(context: Context) = start(context)

    private fun createOrder(context: Context, amount: Double) {
        val disposable = ApiClient.api().rechargeCash(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bean ->
                    val order: BuyOrderParamsBean? = bean?.results
                    if (bean?.state == "success" && order != null) {
                        val params = OrderParamsBean()
                        params.tradeNum = order.tradeNum
                        params.totalPayAmount = order.ordersAmount
                        order.orderNum?.let { params.orderNums.add(it) }
                        params.orderIds.add(order.orderId)
                        // A recharge is paid in cash.
                        val payParameter = PayParameterBean(params)
                        payParameter.payType = 1
                        payParameter.showOffer = false
                        val intent = Intent(context, PayOrderActivity::class.java)
                        intent.putExtra(PayOrderActivity.BUNDLE_DATA, payParameter)
                        if (context !is BaseActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } else {
                        ToastUtils.show(bean?.message ?: "充值失败")
                    }
                }, { ToastUtils.show("充值失败") })
    }
}
