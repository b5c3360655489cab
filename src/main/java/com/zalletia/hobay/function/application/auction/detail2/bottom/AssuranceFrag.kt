/*
 * Shows a web page in a Tencent X5 WebView, built from the configured base URL plus a fixed path.
 * configViews sets up the view's scrolling, text size, clients and JavaScript before loading the
 * URL, and onDestroyView destroys the WebView before the base class tears down the view.
 */
package com.zalletia.hobay.function.application.auction.detail2.bottom

import android.os.Build
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.AppConfig
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class AssuranceFrag : BaseFragment() {
    override fun configViews() {
        // The path is appended with no separator, so any slash between the two parts has to come
        // from baseUrl.
        val url = AppConfig.baseUrl + "auctionDetailsAgreement"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps the WebView out of nested scrolling with its parent; the method exists only
            // from API 21, hence the version check.
            requireView().findViewById<WebView>(R.id.wv).setNestedScrollingEnabled(false)
        }
        @Suppress("DEPRECATION")
        val settings = requireView().findViewById<WebView>(R.id.wv).settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A zoom of 85 draws text at 85% of its normal size; older versions fall back to the
            // SMALLER preset instead.
            settings.textZoom = 85
        } else {
            @Suppress("DEPRECATION")
            settings.textSize = WebSettings.TextSize.SMALLER
        }
        requireView().findViewById<WebView>(R.id.wv).webChromeClient = WebChromeClient()
        requireView().findViewById<WebView>(R.id.wv).webViewClient = WebViewClient()
        requireView().findViewById<WebView>(R.id.wv).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.wv).loadUrl(url)
    }

    override fun getLayoutResId(): Int {
        return R.layout.include_auction_detail_assurance
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        // The safe calls turn this into a no-op when the view or the WebView is no longer there.
        view?.findViewById<WebView>(R.id.wv)?.destroy()
        super.onDestroyView()
    }
}
