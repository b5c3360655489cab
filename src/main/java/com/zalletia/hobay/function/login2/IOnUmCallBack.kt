package com.zalletia.hobay.function.login2

import com.zalletia.hobay.base.view.BaseView

/**
 * Hears of a QQ or WeChat authorisation that CustomUmShareListener reports.
 */
interface IOnUmCallBack : BaseView {
    fun onQQAuthSuccess(unionId: String)

    fun onWeChatAuthSuccess(unionId: String)
}
