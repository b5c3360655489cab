package com.zalletia.hobay.function.me.partner

import android.text.TextUtils
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.webview.JsToJava
import com.zalletia.hobay.module.config.ChannelConfig
import com.zalletia.hobay.utils.UserManager

/**
 * Sets up the web view of the partner pages: scripts and storage on, the login ticket in the
 * cookie, links kept in the view, and the page's bridge to the app.
 */
object PartnerWebSettings {

    @JvmStatic
    fun initWebView(webView: WebView, activity: BaseActivity) {
        val ticket = UserManager.getInstance().getTicket()
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(ticket))
            CookieManager.getInstance().setCookie(ChannelConfig.UrlBuilder.getBaseUrl(), "login=$ticket")
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(JsToJava(activity), "JsToJava")
    }
}
