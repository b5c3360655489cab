package com.zalletia.hobay.flutter

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.utils.UserManager

/**
 * Stateless callback that passes each successful login response to UserManager.
 */
object LoginResponseSaver : BasePresenter.SuccessCallback2<RspLoginResponse> {

    override fun onSuccess(data: RspLoginResponse) {
        saveLoginResponse(data)
    }

    fun saveLoginResponse(data: RspLoginResponse?) {
        UserManager.getInstance().saveLogin(data, false)
        // the home screen logs the user in to IM with the signature just kept (RxBus 15)
        if (data != null) RxBus.getInstance().post(15, true)
    }
}
