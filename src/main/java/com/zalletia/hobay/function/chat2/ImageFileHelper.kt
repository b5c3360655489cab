package com.zalletia.hobay.function.chat2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zalletia.hobay.App
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * Makes a picture small enough to send: read at a smaller sample until its JPEG is under maxSize,
 * written into the app's cache, off the main thread; the work goes to onAdd to end with the screen.
 */
class ImageFileHelper(private val maxSize: Long, private val onAdd: (Disposable) -> Unit) {

    fun compress(path: String, done: (String) -> Unit, failed: (Throwable) -> Unit) {
        onAdd(Flowable.fromCallable { compressSync(path) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ done(it) }, { failed(it) }))
    }

    private fun compressSync(path: String): String {
        val out = File(App.getInstance().cacheDir, "chat_${System.currentTimeMillis()}.jpg")
        var sample = 1
        do {
            val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                    ?: throw IllegalArgumentException("not a picture: $path")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            sample *= 2
        } while (out.length() > maxSize && sample <= 64)
        return out.absolutePath
    }
}
