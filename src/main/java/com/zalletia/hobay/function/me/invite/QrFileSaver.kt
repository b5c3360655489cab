/*
 * Draws a view into a bitmap and writes it as a JPEG into the app cache directory, returning the
 * new file. Because it implements the Rx Function interface, it can be passed straight to map, as
 * InvitePresenter.save does.
 */
package com.zalletia.hobay.function.me.invite

import android.graphics.Bitmap
import android.view.View
import com.zalletia.hobay.function.application.act.info.ActQRDialog
import com.zalletia.hobay.utils.AppConfig
import io.reactivex.functions.Function
import java.io.File
import java.io.FileOutputStream

object QrFileSaver : Function<View, File> {
    override fun apply(it: View): File {
        return saveBitmapToFile(it)
    }

    fun saveBitmapToFile(view: View): File {
        val bitmap = ActQRDialog.captureView(view)
        val dir = File(AppConfig.cachePath)
        if (!dir.exists()) {
            dir.mkdir()
        }

        // The name is the current epoch time in milliseconds followed by .jpg.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(dir, fileName)
        // The JPEG is written at quality 80, and use closes the stream even if compress throws.
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            outputStream.flush()
        }
        return file
    }
}
