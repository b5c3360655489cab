/*
 * Pairs a view that receives a generated QR bitmap with a presenter that fetches user details.
 */
package com.zalletia.hobay.function.me.invite

import android.graphics.Bitmap
import com.zalletia.hobay.base.view.IBaseView

interface InviteContract {
    interface IView : IBaseView {
        fun createQrSuccess(bitmap: Bitmap)
    }

    interface Presenter {
        fun getUserDetail()
    }

}
