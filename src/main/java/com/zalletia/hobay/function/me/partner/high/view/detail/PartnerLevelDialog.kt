package com.zalletia.hobay.function.me.partner.high.view.detail

import android.app.Dialog
import android.view.ViewGroup
import com.tencent.smtt.sdk.WebView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.me.partner.PartnerWebSettings
import com.zalletia.hobay.function.webview.H5Utils
import com.zalletia.hobay.utils.AppConfig

/**
 * The rights of a partner level (1 normal, 2 high, 3 angel) from the partner pages, in a dialog;
 * showBuy asks the page for its join button too.
 */
class PartnerLevelDialog(private val activity: BaseActivity, private val level: Int, private val showBuy: Boolean) :
        Dialog(activity, R.style.ShareStyle) {

    override fun onStart() {
        super.onStart()
        val webView = WebView(activity)
        PartnerWebSettings.initWebView(webView, activity)
        setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.loadUrl(H5Utils.injectIsParams(AppConfig.H5_BASE_URL + "angelRight?level=" + level + "&showBuy=" + showBuy))
        setOnDismissListener { webView.destroy() }
    }

    companion object {
        @JvmStatic
        fun start(activity: BaseActivity, level: Int, showBuy: Boolean) {
            PartnerLevelDialog(activity, level, showBuy).show()
        }
    }
}
