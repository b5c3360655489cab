package com.zalletia.hobay.function.application.zero.detail

import android.content.Context
import com.zalletia.hobay.R
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.function.webview.WebViewUrls

/**
 * Opens the page of a bargain (0元购) product by its id, the page that is also shared.
 */
object ZeroBargainHelper {

    @JvmStatic
    fun start(productId: Long, context: Context) {
        WebViewActKT.start(context, WebViewUrls.ZERO_SHARE_URL + productId, context.getString(R.string.zero_product))
    }

    @JvmStatic
    fun open(productId: Long, context: Context) {
        start(productId, context)
    }
}
