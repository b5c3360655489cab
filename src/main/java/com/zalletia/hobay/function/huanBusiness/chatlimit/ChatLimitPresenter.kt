/*
 * Calls the chat-limit check for another user's id and, on success, notifies the attached view;
 * the result body is ignored.
 */
package com.zalletia.hobay.function.huanBusiness.chatlimit

import com.zalletia.hobay.base.presenter.RxPresenter

open class ChatLimitPresenter<T : IChatLimitView> : RxPresenter<T>() {
    fun chatLimit(otherUserId: Long) {
        subscribe(hobayApi.checkChatLimit(otherUserId), object : RxPresenter.SuccessCallback2<Any?> {
            override fun onSuccess(result: Any?) {
                // Nothing is called when no view is attached.
                view?.chatLimitScs()
            }
        }, true)
    }
}
