/*
 * Shows a web page in an in-app browser screen. start() packs the link and title into intent
 * extras, and configViews() reads them back, sets up the web view, its page callbacks and a script
 * bridge, then loads the link with the H5Utils marker added. Bridge callbacks store share data in
 * shareBean, set the title or hide the title bar, posting view changes to the title view. The
 * top-right button lazily builds a popup whose reload, copy, open-in-browser and share items act
 * on the current page, with the share item hidden while shareBean is null. Back walks the page
 * history before leaving.
 */
package com.zalletia.hobay.function.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.source.JsShareResult
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.module.config.ChannelConfig
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserManager
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.AppNameTextView
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.UMShareAPI
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.act_web_view.*

class WebViewActKT : BaseActivity() {

    // Share data last sent by the page script; null until the page calls onShare, and while null
    // the share row is hidden and its click returns at once.
    private var shareBean: JsShareResult? = null
    // Built on the first showPop call and reused afterwards.
    private var popupWindow: PopupWindow? = null


    override fun getLayoutResId(): Int {
        return R.layout.act_web_view
    }


    override fun configViews() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        // The close icon calls the base back handling directly, so the screen closes even when the
        // page has history; the back text goes through the override below, which steps back
        // through pages first.
        findViewById<View>(R.id.iv_close).setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.tv_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_right).setOnClickListener { showPop() }

        val intent = intent
        val infoId = intent.getStringExtra("infoId")
        val infoType = intent.getStringExtra("infoType")
        // infoId carries the page link; without it there is nothing to load, so the screen closes
        // before any web view setup.
        if (TextUtils.isEmpty(infoId)) {
            super.onBackPressed()
            return
        }

        val tv_center = findViewById<AppNameTextView>(R.id.tv_center)
        tv_center.text = infoType

        val jsToJava = JsToJava(mActivity)
        jsToJava.setCallback(object : JsToJava.Callback {
            override fun onShare(result: JsShareResult?) {
                shareBean = result
            }

            override fun onTitle(text: String?) {
                // A null title from the page clears the text, and the change is posted to the
                // title view instead of being applied in the callback.
                findViewById<AppNameTextView>(R.id.tv_center).post { findViewById<AppNameTextView>(R.id.tv_center).text = text ?: "" }
            }

            override fun onHideTitleBar() {
                findViewById<AppNameTextView>(R.id.tv_center).post {
                    setGone(true, findViewById<View>(R.id.tv_back), findViewById<View>(R.id.iv_close),
                        findViewById(R.id.tv_center), findViewById(R.id.tv_right))
                }
            }
        })

        // Page scripts reach the callbacks above under the name JsToJava.
        webView.addJavascriptInterface(jsToJava, "JsToJava")


        //已登录时将登录凭证写入 Cookie
        val ticket = UserManager.getInstance().getTicket()
        // The login cookie is only written when a user is logged in with a non-empty ticket, and
        // it is tied to the base URL from ChannelConfig.
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(ticket))
            CookieManager.getInstance().setCookie(ChannelConfig.UrlBuilder.getBaseUrl(), "login=$ticket")

        val webSettings = webView.settings
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // tel: links are handed to another app through a view intent; returning true keeps
                // the web view from loading them itself.
                if (url != null && url.startsWith("tel:")) {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // On a certificate error the handler is cancelled, so that page does not load.
                handler?.cancel()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The loading indicator is shown on each page start and hidden on finish; onStop
                // also hides it so it does not stay up after leaving.
                showLoading(App.getsInstance().getString(R.string.please_wait))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }
        }

        //加载信息详情h5地址
        val originUrl = if (infoId!!.startsWith("http")) infoId!! else "http://" + infoId!!
        val url = H5Utils.injectIsParams(originUrl)
        webView.loadUrl(url)
    }

    private fun initPop() {
        // 初始化弹窗控件
        popupWindow = PopupWindow(getDp(130), ViewGroup.LayoutParams.WRAP_CONTENT)
        val menuView = LayoutInflater.from(mActivity).inflate(R.layout.pop_webview, null)
        popupWindow?.contentView = menuView
        popupWindow?.isOutsideTouchable = true
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        menuView.findViewById<View>(R.id.tv_first).setOnClickListener {
            webView.reload()
            popupWindow?.dismiss()
        }
        menuView.findViewById<View>(R.id.tv_second).setOnClickListener {
            val cm = super.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied URL, like the one opened below, has the marker swapped for a=1, so what
            // leaves the app does not carry modulePhone=1.
            cm.primaryClip = android.content.ClipData.newPlainText(null, H5Utils.removeParams(webView.url))
            ToastUtils.show("复制成功")
            popupWindow?.dismiss()
        }
        menuView.findViewById<View>(R.id.tv_third).setOnClickListener {
            val uri = Uri.parse(H5Utils.removeParams(webView.url))
            val i = Intent(Intent.ACTION_VIEW, uri)
            super.startActivity(i)
            popupWindow?.dismiss()
        }
        menuView.findViewById<View>(R.id.tv_four).setOnClickListener {
            shareBean ?: return@setOnClickListener
            // When the page gave no link, the current page URL is written into shareBean itself,
            // so later shares reuse it.
            if (TextUtils.isEmpty(shareBean?.link)) shareBean?.link = H5Utils.removeParams(webView.url)
            val shareDialog = ShareDialog(mActivity)
            val bean = ShareBean(shareBean?.link, shareBean?.title, shareBean?.des, shareBean?.img, mActivity)
            shareDialog.setShareBean(bean).show()
        }
    }

    private fun showPop() {
        if (popupWindow == null) initPop()
        val contentView = popupWindow!!.contentView
        // The share row and its divider are re-checked on every show, since shareBean can be set
        // after the popup was built.
        setGone(shareBean == null, contentView.findViewById(R.id.tv_four), contentView.findViewById(R.id.line4))
        popupWindow?.showAsDropDown(tv_right)
    }


    override fun onStop() {
        super.onStop()
        super.hideLoading()
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else
            super.onBackPressed()
    }

    override fun onDestroy() {
        if (webView != null) {
            // Zoom controls are turned off, the cache cleared, loading stopped and both clients
            // detached before destroy, so page callbacks no longer point at this activity.
            webView.settings?.builtInZoomControls = false
            webView.clearCache(true)
            webView.stopLoading()
            webView.webChromeClient = null
            webView.webViewClient = null
            webView.visibility = View.GONE
            webView.destroy()
        }
        super.onDestroy()
    }


    /**
     * 监听 刷新页面
     */
    override fun initRxBus() {
        super.initRxBus()
        // Any event with code 15 reloads the current page; addDisposable hands the subscription to
        // the base class for disposal.
        super.addDisposable(RxBus
            .newBuilderWithCode(15)
            .onNext(Consumer<Any> {
                webView?.reload()
            })
            .build())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to the share API so share flows started from ShareDialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun initData() {
    }

    companion object {

        @JvmStatic
        fun start(act: Context, link: String?, title: String?) {
            val intent = Intent(act, WebViewActKT::class.java)
            // With no activity open, the caller context may not be an activity, so the screen has
            // to be started in a new task.
            if (App.getsInstance().activityList.isEmpty()) {// 没有已打开的页面时需要新建任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("infoId", link)
            intent.putExtra("infoType", title)
            act.startActivity(intent)
        }
    }
}
