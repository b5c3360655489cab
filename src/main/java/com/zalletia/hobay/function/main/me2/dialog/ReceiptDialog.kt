package com.zalletia.hobay.function.main.me2.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity

/**
 * The user's receipt code: others scan it to pay the user; it can be saved to the gallery.
 */
class ReceiptDialog(activity: BaseActivity, private val bitmap: Bitmap, private val save: () -> Unit) :
    Dialog(activity, R.style.SelectStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_receipt)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_qr).setImageBitmap(bitmap)
        findViewById<View>(R.id.iv_delete).setOnClickListener { cancel() }
        findViewById<View>(R.id.tv_save).setOnClickListener {
            cancel()
            save()
        }
    }
}
