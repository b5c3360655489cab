package com.zalletia.hobay.utils.rp

import android.app.Activity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.user.VerifyResult

class VerifyUtils {
    fun <T : IBaseView> start(act: Activity, p: VerifyPresenter<T>, result: (VerifyResult) -> Unit) {
        // No-op: nothing is started here.
    }
}
