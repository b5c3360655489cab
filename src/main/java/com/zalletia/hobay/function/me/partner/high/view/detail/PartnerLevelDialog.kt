package com.zalletia.hobay.function.me.partner.high.view.detail

import android.content.Intent
import android.view.View
import com.tencent.smtt.sdk.WebView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.me.partner.PartnerWebSettings
import com.zalletia.hobay.function.me.partner.high.sign.apply.order.ConfirmInfoFragKT
import com.zalletia.hobay.function.webview.H5Utils
import com.zalletia.hobay.utils.AppConfig

/**
 * The rights of a partner level (1 normal, 2 high, 3 angel) from the partner pages, a screen in a
 * dialog's frame (its callers may close theirs as it opens); with showBuy, its join button
 * (立即加入) opens the order of the level's package.
 */
class PartnerLevelDialog : BaseActivity() {

    override fun getLayoutId() = R.layout.dialog_partner_level

    override fun initView() {
        val level = intent.getIntExtra("level", 1)
        val showBuy = intent.getBooleanExtra("showBuy", false)
        val webView = findViewById<WebView>(R.id.webView)
        PartnerWebSettings.initWebView(webView, this)
        webView.loadUrl(H5Utils.injectIsParams(AppConfig.H5_BASE_URL + "angelRight?level=" + level + "&showBuy=" + showBuy))
        val buy = findViewById<View>(R.id.btn_buy)
        buy.visibility = if (showBuy) View.VISIBLE else View.GONE
        // The package's agent type, as CheckFrag maps it back to the level: 1 normal, 3 high, 4 angel.
        buy.setOnClickListener {
            ConfirmInfoFragKT.start(this, when (level) {
                2 -> 3
                3 -> 4
                else -> 1
            })
            finish()
        }
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.webView)?.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(activity: BaseActivity, level: Int, showBuy: Boolean) {
            activity.startActivity(Intent(activity, PartnerLevelDialog::class.java).putExtra("level", level).putExtra("showBuy", showBuy))
        }
    }
}
