package com.zalletia.hobay.function.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.zalletia.hobay.data.source.JsShareResult

/**
 * What the web pages call on the app, as the "JsToJava" object: what to share, the page's title,
 * and hiding the title bar. The calls come on the web view's thread; the callback is run on the
 * page's main thread.
 */
class JsToJava(private val activity: Activity) {

    interface Callback {
        fun onShare(result: JsShareResult?)
        fun onTitle(text: String?)
        fun onHideTitleBar()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** The page's share content as JSON: title, des, img, link. */
    @JavascriptInterface
    fun share(json: String?) {
        val result = try {
            Gson().fromJson(json, JsShareResult::class.java)
        } catch (e: Exception) {
            null
        }
        activity.runOnUiThread { callback?.onShare(result) }
    }

    @JavascriptInterface
    fun setTitle(title: String?) {
        activity.runOnUiThread { callback?.onTitle(title) }
    }

    @JavascriptInterface
    fun hideTitleBar() {
        activity.runOnUiThread { callback?.onHideTitleBar() }
    }
}
