/*
 * Loads the url argument into a com.tencent.smtt WebView with JavaScript and DOM storage turned
 * on. start opens this fragment through the activity's startFragment under the given title.
 */
package com.zalletia.hobay.function.webview

import android.os.Bundle
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment

/**
 * A web page inside a titled page (CommonActivity); links stay in the page.
 */
class WebViewFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.frag_web_view

    override fun configViews() {
        val webView = requireView().findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        // Without a url the view stays blank, with its settings already applied.
        val url = arguments?.getString(ARGS_URL) ?: return
        webView.loadUrl(H5Utils.injectIsParams(if (url.startsWith("http")) url else "http://$url"))
    }

    override fun onDestroyView() {
        // The web view is destroyed before super tears down the view.
        view?.findViewById<WebView>(R.id.webView)?.destroy()
        super.onDestroyView()
    }

    companion object {
        const val ARGS_URL = "link"

        @JvmStatic
        fun start(act: BaseActivity?, url: String?, title: String?) {
            // A null activity opens nothing, and a null title becomes an empty one.
            act ?: return
            act.startFragment(title ?: "", WebViewFragment::class.java, Bundle().apply { putString(ARGS_URL, url) })
        }
    }
}
