package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

/**
 * What the amounts list with a typing cell tells its screen: an amount picked, or a typed amount
 * confirmed.
 */
interface RechargeCallBack {
    fun onMoneySelected(money: Double)
    fun onInputConfirm(money: Double)
}
