/*
 * Callback the presenter calls after a successful chat-limit check.
 */
package com.zalletia.hobay.function.huanBusiness.chatlimit

import com.zalletia.hobay.base.view.IBaseView

interface IChatLimitView : IBaseView {
    fun chatLimitScs()
}
