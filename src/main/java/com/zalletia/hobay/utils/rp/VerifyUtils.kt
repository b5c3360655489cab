package com.zalletia.hobay.utils.rp

import android.app.Activity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.user.VerifyResult
import rpsdk.FaceVerifySdk

class VerifyUtils {
    /**
     * Asks the server for a verification token, lets the face verification SDK run with it, and
     * once the user has gone through it hands on the result the server has for it.
     */
    fun <T : IBaseView> start(act: Activity, p: VerifyPresenter<T>, result: (VerifyResult) -> Unit) {
        p.getPRVerifyToken { token ->
            FaceVerifySdk.start(act, token.verifyToken) { goneThrough ->
                if (goneThrough) {
                    p.getVerifyResult(token.bizId, result)
                }
            }
        }
    }
}
