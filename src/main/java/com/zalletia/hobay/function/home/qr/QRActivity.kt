/*
 * Lets the user pick an image through the system content picker, decodes a QR code from it with
 * ZXing, and routes the text by its prefix. The picker's answer comes back in onActivityResult
 * under REQ_PICK. There the bitmap's pixels become a luminance source, which is binarized and read
 * by MultiFormatReader. The activity finishes after opening either target, and stays open with a
 * toast when nothing was read.
 */
package com.zalletia.hobay.function.home.qr

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.pay.qrPay.payToOther.PayToOtherActivity
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.ToastUtils

/**
 * Reads a QR code from a picture: a link opens in the web page, any other text is a user's pay code
 * and opens the face-to-face payment to that user.
 */
class QRActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.act_qr

    override fun configViews() {
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_pick).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, a cancelled pick and a result without a uri.
        if (requestCode != REQ_PICK || resultCode != Activity.RESULT_OK || uri == null) return
        // Any exception while opening, decoding or reading gives null. This includes ZXing finding
        // no code, and an image BitmapFactory cannot decode, whose null bitmap fails on width.
        val text = try {
            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            // One ARGB int per pixel, row by row, with a stride equal to the width. For example, a
            // 100×80 image fills 8000 entries.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: Exception) {
            null
        }
        when {
            text == null -> ToastUtils.show("未识别到二维码")
            // Any text beginning with "http" matches, so "https" links also open in the web page.
            text.startsWith("http") -> {
                WebViewActKT.start(this, text, "")
                finish()
            }
            else -> {
                // All other decoded text is handed unchanged to the payment screen as its pay
                // argument.
                startActivity(Intent(this, PayToOtherActivity::class.java).putExtra(PayToOtherActivity.argsPay, text))
                finish()
            }
        }
    }

    companion object {
        private const val REQ_PICK = 0x21
    }
}
